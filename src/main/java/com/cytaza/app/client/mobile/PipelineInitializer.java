/*
 * Builds each new channel's pipeline. Inbound bytes go through the decoder, the idle handler and
 * then the client handler. Writes from the handler pass back through the idle handler to the
 * encoder. A fresh handler is taken from the client for every channel.
 */
package com.cytaza.app.client.mobile;

import com.cytaza.app.client.mobile.codec2.MessageParser;
import com.cytaza.app.client.mobile.codec2.MobileWarpDecoder;
import com.cytaza.app.client.mobile.codec2.MobileWarpEncoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * 初始化 Netty 相关的 Pipeline
 */
class PipelineInitializer extends ChannelInitializer {
    final MobileClient client;

    PipelineInitializer(MobileClient client) {
        this.client = client;
    }

    @Override
    protected void initChannel(Channel channel) {
        ChannelPipeline pipeline = channel.pipeline();
        
        MobileWarpDecoder warpDecoder = new MobileWarpDecoder(new MessageParser());
        warpDecoder.setDebug(true);
        pipeline.addLast("MobileWarpDecoder", warpDecoder);
        
        MobileWarpEncoder warpEncoder = new MobileWarpEncoder();
        warpEncoder.setDebug(true);
        pipeline.addLast("MobileWarpEncoder", warpEncoder);

        int second = 30;// 读写空闲 30s 触发一次心跳检测
        // Reader, writer and all-idle timeouts are each 30 s; every resulting event reaches the
        // client handler's heartbeat check.
        pipeline.addLast("IdleStateHandler", new IdleStateHandler(second, second, second));
        
        pipeline.addLast("hander", client.createHandler());
    }
}
