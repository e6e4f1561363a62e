/*
 * Stand-in for the install-attribution SDK's wake-up data: a() is the link's channel, b() its query.
 */
package com.c.a.b;

public class a_2 {

    private final String channel;
    private final String data;

    public a_2(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String a() {
        return channel;
    }

    public String b() {
        return data;
    }

    @Override
    public String toString() {
        return "channel=" + channel + ", data=" + data;
    }
}
