/*
 * Turns a decrypted packet body into a typed message object. The first two bytes pick a message
 * class by command number, and the next two bytes become its version. The remaining bytes go to
 * that object's parseBody, and the object is returned only when parseBody reports success. Unknown
 * commands, parse failures and thrown exceptions yield null after the packet is logged and its
 * payload hex-dumped.
 */
package com.cytaza.library_socket.message;

import android.util.Log;

import com.cytaza.library_socket.message.cmd300.Cmd301Warp;
import com.cytaza.library_socket.message.cmd300.Cmd302Warp;
import com.cytaza.library_socket.message.cmd500.Cmd501Warp;
import com.cytaza.library_socket.message.cmd500.Cmd505Warp;
import com.cytaza.library_socket.message.core.Cmd102Warp;
import com.cytaza.library_socket.message.core.Cmd104Warp;
import com.cytaza.library_socket.message.core.Cmd105Warp;
import com.cytaza.library_socket.message.core.Cmd201Warp;
import com.cytaza.library_socket.message.core.Cmd202Warp;
import com.cytaza.library_socket.message.core.Cmd203Warp;
import com.cytaza.library_socket.message.core.Cmd204Warp;
import com.cytaza.library_socket.message.core.Register;
import com.cytaza.library_socket.protocol.BaseWarp;
import com.cytaza.library_socket.protocol.HexUtil;
import com.cytaza.library_socket.protocol.PacketParser;

import lib.common.util.bytes.ShortBytes;

public  class DefaultPacketParser extends PacketParser {

    public DefaultPacketParser(boolean debug) {
        super(debug);
    }

    @Override
    public BaseWarp parse(byte[] data) {
        // Four bytes are the minimum for the command and version fields, so null or shorter input
        // returns null without any log.
        if (data != null && data.length>=4) {
            // The cases mix hex and decimal: 0x65 is 101, so the recognised commands are 101, 102,
            // 104, 105, 201–204, 301, 302, 501 and 505.
            short cmd = ShortBytes.toShort(data[0],data[1]);
            // bl becomes true only when parseBody returns true; an unknown command leaves warp
            // null and bl false.
            boolean bl = false;
            BaseWarp warp = null;
            switch (cmd) {
                case 0x65:
                    warp = new Register();
                    break;
                case 102:
                    warp = new Cmd102Warp();
                    break;
                case 104:
                    warp = new Cmd104Warp();
                    break;
                case 105:
                    warp = new Cmd105Warp();
                    break;
                case 201:
                    warp = new Cmd201Warp();
                    break;
                case 202:
                    warp = new Cmd202Warp();
                    break;
                case 203:
                    warp = new Cmd203Warp();
                    break;
                case 204:
                    warp = new Cmd204Warp();
                    break;
                case 301:
                    warp = new Cmd301Warp();
                    break;
                case 302:
                    warp = new Cmd302Warp();
                    break;
                case 501:
                    warp = new Cmd501Warp();
                    break;
                case 505:
                    warp = new Cmd505Warp();
                    break;
                default:
            }
            if(warp!=null){
                warp.setVersion(ShortBytes.toShort(data[2],data[3]));
                try {
                    // The body is everything after the four-byte prefix, so a four-byte input
                    // passes an empty array; an exception here leaves bl false and takes the error
                    // branch.
                    bl = warp.parseBody(HexUtil.dropPrefix(data, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(bl){
                if(debug)Log.d("IMClient","数据解析成功:"+warp);
                return warp;
            } else {
                // For an unknown command warp is still null, so the log shows null before the
                // payload dump.
                Log.e("IMClient","数据错误,包信息为:"+warp);
                HexUtil.printHex(HexUtil.dropPrefix(data, 4));
            }
        }
        return null;
    }
}
