/*
 * Stand-in for the install-attribution SDK's entry point, under the name that AppActivity calls.
 * It reads the wake-up data from the link that an intent carries and hands it to the adapter.
 */
package com.c.a;

import android.content.Intent;
import android.net.Uri;

import com.c.a.a.c;

public class a_2 {

    public static void a(Intent intent, c adapter) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null || adapter == null) {
            return;
        }
        adapter.a(new com.c.a.b.a_2(link.getQueryParameter("channel"), link.getQuery()));
    }
}
