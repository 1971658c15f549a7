/*
 * What every SDK view must handle: showing an error message, or a success.
 */
package com.jalvivel.foundation.ui;

public interface IBaseView {
    void showError(String msg);

    void showSuccess();
}
