// Stand-in for the Play services sign-in helper (a sign-in service, not reached here). It gives a
// plain, stable id for an account: a name-based UUID of the account name.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getAccountId(Context context, String accountName) throws IOException {
        if (accountName == null || accountName.isEmpty()) {
            throw new IllegalArgumentException("Account name cannot be empty");
        }
        return UUID.nameUUIDFromBytes(accountName.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
