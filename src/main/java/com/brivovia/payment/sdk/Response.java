package com.brivovia.payment.sdk;

/**
 * A successful answer from a dispatcher: type 100 for init, 101 for a purchase, whose data is JSON
 * carrying the bought product's PRO_ID. setMessage is the game's acknowledgement.
 */
public class Response {

    private final int type;
    private final String data;
    private String message;

    public Response(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
