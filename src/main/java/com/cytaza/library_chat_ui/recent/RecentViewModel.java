package com.cytaza.library_chat_ui.recent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.chat_client.ChatManager;

import java.util.List;

public class RecentViewModel extends ViewModel {

    private LiveData<List<MyContact>> contacts;

    /**
     * The first call's size decides what is loaded. Later calls return the cached LiveData
     * whatever size they pass, until onCleared runs.
     */
    public LiveData<List<MyContact>> loadContacts(int size) {
        // a negative size loads all contacts
        if (contacts == null) {
            if (size < 0) {
                contacts = ChatManager.sdkInstance.getAllContacts();
            } else {
                contacts = ChatManager.sdkInstance.getContacts(size);
            }

        }
        return contacts;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Dropping the reference makes the next loadContacts fetch anew.
        contacts = null;
    }
}
