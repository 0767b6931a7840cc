package com.zhihu.matisse.engine;

/** Stand-in for Matisse's thumbnail loader type (com.zhihu.android:matisse, not served); the system picker draws its own. */
public interface ImageEngine {
}
