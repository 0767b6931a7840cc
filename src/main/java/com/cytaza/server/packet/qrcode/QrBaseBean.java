package com.cytaza.server.packet.qrcode;

/**
 * What a QR code holds: the command, and the command's own bean as a JSON string.
 */
public class QrBaseBean {

    private QrCodeCommand command;
    private String json;

    public QrCodeCommand getCommand() {
        return command;
    }

    public void setCommand(QrCodeCommand command) {
        this.command = command;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
