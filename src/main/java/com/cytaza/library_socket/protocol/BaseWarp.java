/*
 * Base for every message type: subclasses decode their body in parseBody and supply it from
 * getBody, and toBytes puts the two-byte command and two-byte version in front of that body.
 */
package com.cytaza.library_socket.protocol;

import lib.common.util.bytes.ByteArrays;
import lib.common.util.bytes.ShortBytes;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/** 数据包基类 ,数据包格式：包头+2字节长度+包类型+版本号+包体+2字节校验和+结束符 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public abstract class BaseWarp<T extends BaseWarp> {
    private short cmd;//指令
    private short version = 0x00;//版本（默认为0）

    /** 解析包体 */
    public abstract boolean parseBody(byte[] bytes);

    public abstract byte[] getBody();

    public byte[] toBytes() {
        return ByteArrays.concat(ShortBytes.toBytes(cmd), ShortBytes.toBytes(version), getBody());
    }
}
