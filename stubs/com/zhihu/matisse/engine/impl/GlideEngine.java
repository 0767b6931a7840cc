package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** Stand-in for Matisse's Glide thumbnail loader (com.zhihu.android:matisse, not served; obfuscated com.zhihu.matisse.d.b.a in the first commit). */
public class GlideEngine implements ImageEngine {
}
