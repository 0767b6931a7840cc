package com.cytaza.library_chat_ui.recent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.R;

import java.util.List;

/**
 * 最近会话列表
 */

public class RecentFragment extends Fragment implements ChatSdkCallback {
    private static final String TAG = RecentFragment.class.getSimpleName();


    private RecyclerView recyclerView;

    private RecentAdapter adapter;
    private View rootView;
    private RecentViewModel viewModel = null;
    private ContactListener listener = null;

    public Context context;


    /**
     * Arguments are empty. The bundle exists so later arguments can be added without changing
     * callers.
     */
    public static RecentFragment newInstance() {
        Bundle args = new Bundle();
        RecentFragment fragment = new RecentFragment();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Called on login to load the new account's contacts. Any exception in either step is dropped
     * silently.
     */
    private void observeContacts() {
        try {
            // ViewModelProvider(this) returns the same RecentViewModel for this fragment. Clearing
            // its cached LiveData makes the next loadContacts ask the SDK again instead of
            // returning the old list.
            if(viewModel!=null){
                viewModel.onCleared();
            }
        }catch (Exception e){
        }
        try {
            viewModel = new ViewModelProvider(this).get(RecentViewModel.class);
            // 20 is non-negative, so this loads a limited list rather than all contacts.
            // getViewLifecycleOwner() throws when the fragment has no view yet; the catch below
            // then skips the subscription.
            viewModel.loadContacts(20).observe(getViewLifecycleOwner(), new Observer<List<MyContact>>() {
                @Override
                public void onChanged(@Nullable List<MyContact> exampleList) {
                    // The adapter is updated first. An explicitly set listener takes priority over
                    // a host Activity that implements ContactListener.
                    adapter.updateContacts(exampleList);
                    if (listener != null) {
                        listener.onContactsChanged(exampleList);
                    } else if (getActivity() instanceof ContactListener) {
                        try {
                            ContactListener listener = (ContactListener) getActivity();
                            listener.onContactsChanged(exampleList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * When set, this listener is used instead of the host Activity for clicks and list changes.
     */
    public void setContactListener(ContactListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
        Handler handler = new Handler(Looper.getMainLooper());

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so SDK callbacks span the fragment's
        // lifetime rather than its view's.
        Bundle bundle = getArguments();
        super.onCreate(savedInstanceState);
        ChatSdk.addSocketListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_recent_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recent_fragment_rv);
        // Clicks go to the set listener first, else to the host Activity if it implements
        // ContactListener. A long press returns false when neither handles it.
        adapter = new RecentAdapter(recyclerView, new RecentAdapter.ContactClickListener() {
            @Override
            public boolean onItemLongClick(MyContact contact) {
                if (listener != null) {
                    return listener.onContactLongClick(contact);
                } else if (getActivity() instanceof ContactListener) {
                    try {
                        ContactListener listener = (ContactListener) getActivity();
                        return listener.onContactLongClick(contact);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            public void onItemClick(MyContact contact) {
                if (listener != null) {
                    listener.onContactClick(contact);
                } else if (getActivity() instanceof ContactListener) {
                    try {
                        ContactListener listener = (ContactListener) getActivity();
                        listener.onContactClick(contact);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // This instance is the same one observeContacts later clears and reloads. Observing
        // with the view lifecycle removes the observer when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(RecentViewModel.class);
        viewModel.loadContacts(20).observe(getViewLifecycleOwner(), new Observer<List<MyContact>>() {
            @Override
            public void onChanged(@Nullable List<MyContact> exampleList) {
                adapter.updateContacts(exampleList);
                if (listener != null) {
                    listener.onContactsChanged(exampleList);
                } else if (getActivity() instanceof ContactListener) {
                    try {
                        ContactListener listener = (ContactListener) getActivity();
                        listener.onContactsChanged(exampleList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        ChatSdk.removeSocketListener(this);
    }

    @Override
    public void onLogin(String accountId) {
        observeContacts();
    }

    @Override
    public void onLogout(boolean isKickedOffline, String accountId, String deviceOs) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on resume. Unread counts are read from ChatManager at bind time, not
        // from the contact list, so they can change without a LiveData update.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Hosts receive clicks and every new contact list. onContactLongClick returns whether the long
     * press was handled.
     */
    public interface ContactListener {
        boolean onContactLongClick(MyContact contact);

        void onContactClick(MyContact contact);

        void onContactsChanged(List<MyContact> contacts);
    }

}
