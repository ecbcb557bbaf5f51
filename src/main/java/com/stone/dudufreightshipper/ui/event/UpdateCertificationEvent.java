/*
 * Carries one message string, passed to the constructor and read back with getMessage.
 */
package com.stone.dudufreightshipper.ui.event;

public class UpdateCertificationEvent {
    String message;

    public String getMessage() {
        return message;
    }


    public UpdateCertificationEvent(String message) {
        super();
        this.message = message;
    }
}
