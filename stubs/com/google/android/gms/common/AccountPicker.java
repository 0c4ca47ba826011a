// A stand-in for Google Play services' AccountPicker: hands over to Android's own account chooser.
package com.google.android.gms.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {
    private AccountPicker() {
    }

    /** The chosen account's name comes back in the result's AccountManager.KEY_ACCOUNT_NAME extra. */
    public static Intent newChooseAccountIntent(Account selectedAccount,
                                                ArrayList<Account> allowableAccounts,
                                                String[] allowableAccountTypes,
                                                boolean alwaysPromptForAccount,
                                                String descriptionOverrideText,
                                                String addAccountAuthTokenType,
                                                String[] addAccountRequiredFeatures,
                                                Bundle addAccountOptions) {
        // The real AccountPicker opens Play services' chooser; this stub passes every argument
        // straight to the platform's AccountManager chooser instead.
        return AccountManager.newChooseAccountIntent(selectedAccount, allowableAccounts,
                allowableAccountTypes, alwaysPromptForAccount, descriptionOverrideText,
                addAccountAuthTokenType, addAccountRequiredFeatures, addAccountOptions);
    }
}
