package com.cytaza.library_chat_sdk;

/** The name the app gives LoginCallback. */
public interface ChatLoginCallback extends LoginCallback {
}
