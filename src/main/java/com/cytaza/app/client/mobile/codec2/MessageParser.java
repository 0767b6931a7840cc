/*
 * Turns an unscrambled payload into a Command. The first two bytes select the command class, and
 * the rest is handed to that command's isEmpty, which must return true for the command to be
 * returned. Unknown codes and payloads under two bytes give null, so the decoder can try its next
 * parser.
 */
package com.cytaza.app.client.mobile.codec2;

import com.cytaza.app.client.mobile.codec.AbstractMessageParser;
import com.cytaza.app.client.mobile.codec.Command;
import com.cytaza.app.client.mobile.text.LoginResponse;
import com.cytaza.app.client.mobile.text.PrintTextCommand;
import com.cytaza.app.client.mobile.codec.business.push.PushAck;
import com.cytaza.app.client.mobile.codec.business.push.PushNotice;
import com.cytaza.app.client.mobile.codec.heartbeat.ping.PingRequest;
import com.cytaza.app.client.mobile.codec.heartbeat.pong.PongResponse;
import com.cytaza.app.client.mobile.scramble.ByteUtil;
import com.cytaza.base_common.log.Logger;
import lib.common.util.bytes.ShortBytes;

/**
 * 默认消息解码器
 */
public class MessageParser extends AbstractMessageParser {
    @Override
    public Command parse(byte[] payload) {
        Command command = null;
        if (payload == null || payload.length < 2) return command;
        // For example, a code of 0x0191 builds a PushNotice; any code without a case leaves
        // command null.
        short cmd = ShortBytes.toShort(payload[0], payload[1]);
        switch (cmd) {
            case 0x0065:// 心跳
                command = new PingRequest();
                break;
            case 0x00c9:// 心跳回应
                command = new PongResponse();
                break;
            case 0x012d:
                command = new PrintTextCommand();
                break;
            case 0x012e:// 认证请求回应
                command = new LoginResponse();
                break;
            case 0x0191:// 推送
                command = new PushNotice();
                break;
            case 0x0192:// 推送签收
                command = new PushAck();
                break;
            default:
        }
        // Logged before the body is applied, so it shows the freshly built object or null.
        if (debug) {
            Logger.info("解码出的包为:"+command);
        }
        return (command != null && command.isEmpty(ByteUtil.slice(payload, 2, payload.length - 2)) ? command : null);
    }
}
