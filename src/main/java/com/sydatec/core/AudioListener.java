/*
 * One-method callback interface whose end() takes and returns nothing.
 */
package com.sydatec.core;

public interface AudioListener
{
    void end();
}
