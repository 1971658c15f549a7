package com.jalvivel.sdkrule;

import android.content.Context;
import android.text.TextUtils;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * The rules an email, a check code and a password must meet. A value that breaks one shows the
 * matching "ft_sdk_rule_login_dialog_*" text as a toast and is refused.
 */
public enum AccountAndPassportRuleHelper {
    INSTANCE;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern CHECK_CODE = Pattern.compile("^\\d{6}$");
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[A-Za-z0-9]*$");
    private static final Pattern SAME_LETTER = Pattern.compile("^(.)\\1*$");
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The same rule serves the code request and the submit (isSubmit). */
    public boolean isEmailAllowed(Context context, String email, boolean isSubmit) {
        if (TextUtils.isEmpty(email)) {
            return refuse(context, "correct_mail");
        }
        return EMAIL.matcher(email).matches() || refuse(context, "invalid_mail");
    }

    /** A check code is six digits. */
    public boolean isCheckCodeAllowed(Context context, String checkCode, String password,
                                      String confirmPassword, boolean isSubmit) {
        if (TextUtils.isEmpty(checkCode)) {
            return refuse(context, "correct_check_code");
        }
        return CHECK_CODE.matcher(checkCode).matches() || refuse(context, "correct_six_check_code");
    }

    /** 6 to 20 letters and digits, not one repeated character, not the account itself. */
    public boolean isPasswordAllowed(Context context, String account, String password) {
        if (TextUtils.isEmpty(password)) {
            return refuse(context, "correct_password");
        }
        if (password.length() < 6 || password.length() > 20) {
            return refuse(context, "invalid_password_length");
        }
        if (!PASSWORD_CHARS.matcher(password).matches()) {
            return refuse(context, "invalid_password_special_symbol");
        }
        if (SAME_LETTER.matcher(password).matches()) {
            return refuse(context, "invalid_password_same_letter");
        }
        return !password.equals(account) || refuse(context, "account_unequal_password");
    }

    public boolean isConfirmPasswordAllowed(Context context, String password, String confirmPassword) {
        if (TextUtils.isEmpty(confirmPassword)) {
            return refuse(context, "invalid_confirm_password");
        }
        return confirmPassword.equals(password) || refuse(context, "confirm_password_unequal");
    }

    private boolean refuse(Context context, String rule) {
        ToastUtil.showMessage(context != null ? context : this.context,
                LanguageLoader.getInstance().getString("ft_sdk_rule_login_dialog_" + rule));
        return false;
    }
}
