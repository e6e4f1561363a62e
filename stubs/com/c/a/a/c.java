/*
 * Stand-in for the install-attribution SDK's wake-up adapter, under the name that AppActivity uses.
 */
package com.c.a.a;

import com.c.a.b.a_2;

public interface c {

    void a(a_2 data);
}
