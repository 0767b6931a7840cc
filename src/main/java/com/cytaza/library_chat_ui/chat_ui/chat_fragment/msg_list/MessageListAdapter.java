/*
 * Displays a chat conversation as a RecyclerView list, one row per MyMessage held in an internal
 * list whose indexes are the adapter positions. getItemViewType returns the message type,
 * onCreateViewHolder turns that type into a holder (custom types above 50 via ChatManager, then
 * text, image, voice or system, anything else unknown), and onBindViewHolder fills the shared row
 * parts before the type-specific body. When a type cannot be bound it falls back to the
 * unknown-message view. The mutator methods each change the list and then send the matching notify
 * call, and the avatar placeholder is a static drawable built on the first bind and shared by
 * every adapter instance. Clicks on a row are forwarded to a MessageActionListener.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystem;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;
import com.cytaza.library_chat_ui.utils.AvatarPlaceholderDrawable;
import com.cytaza.library_chat_ui.util.DensityUtils;
import com.cytaza.library_chat_ui.util.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose holders all extend BaseViewHolder, so the shared views (time, avatar, status,
 * containers) can be bound before the row's type is known.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.BaseViewHolder> {
    /**
     * Taken from the RecyclerView at construction and used for inflation, Glide loads, dp
     * conversion and screen size.
     */
    private Context context;
    /**
     * May be null; every click handler below checks it before calling.
     */
    private MessageActionListener listener = null;
    /**
     * Backing list in display order; position i in the RecyclerView is messages.get(i), so every
     * change here must be followed by the matching notify call.
     */
    private List<MyMessage> messages = new ArrayList<>();

    public MessageListAdapter(RecyclerView recyclerView, MessageActionListener listener) {
        this.context = recyclerView.getContext();
        this.listener = listener;
    }

    /**
     * Empties the list and asks for a full redraw.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The message type doubles as the view type, so onCreateViewHolder receives 0, 1, 4, 7, a
     * custom value above 50, or anything else for the unknown layout.
     */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMsgType();
    }

    /**
     * Returns null on an empty list, otherwise the item at the highest position.
     */
    public MyMessage getLastMessage() {
        return messages.size() > 0 ? messages.get(messages.size() - 1) : null;
    }

    /**
     * Adds at the end and notifies only the new range; e.g. 10 existing items plus 3 new ones
     * notifies positions 10 to 12. A null list is ignored, and an empty one notifies a range of
     * zero items.
     */
    public void appendMessages(List<MyMessage> newments) {
        if (newments != null) {
            int lastestSize = messages.size();
            this.messages.addAll(newments);
            notifyItemRangeInserted(lastestSize, newments.size());
        }
    }

    /**
     * Inserts at position 0, shifting every existing item down by one; the argument is not checked
     * for null.
     */
    public void prependMessage(MyMessage newment) {
        this.messages.add(0, newment);
        notifyItemInserted(0);
    }

    /**
     * Binds shared parts first (time, status, avatar, side, click handlers), then either lets
     * ChatManager bind a custom message or fills the body by type, and finally writes the
     * unknown-message text when the row is to be shown as unknown.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final MyMessage message = messages.get(position);
        int messageSize = messages.size();

        // The time label shows on the last row, or when this message and the next one are at least
        // ChatManager.getReconnectInterval() apart in getMsgTime units. The last-row test runs
        // first, so position + 1 is never read past the end. For example, with a threshold of 300,
        // times 1000 and 1200 differ by 200 and the label is hidden.
        if (position == messageSize - 1 || Math.abs(message.getMsgTime() - messages.get(position + 1).getMsgTime()) >= ChatManager.getReconnectInterval()) {
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        // The text is set even when the label is hidden, so a recycled holder never keeps an older
        // message's time.
        holder.timeView.setText(message.getMsgShowTime());

        // Status text is written only when this flag is on; otherwise this block leaves
        // statusView's text untouched.
        if (ChatManager.isAutoLoginEnabled()) {
            if (ChatManager.isSoundEnabled()) {
                holder.statusView.setText(message.getMsgStatusDescStringReadOrNot());
                // Remote-unread messages get one highlight color, all others a neutral one.
                holder.statusView.setTextColor(message.isRemoteUnread() ? Color.parseColor("#FF785E") : Color.parseColor("#999999"));
            } else {
                holder.statusView.setText(message.getMsgStatusDescString());
            }

        }

        //判断默认头像对drawable对象是否会非空
        if (avatarPlaceholder == null) {
            // Built once and stored in the static field, so every later bind and every adapter
            // instance reuses this drawable (shape 1, 8 dp radius).
            AvatarPlaceholderDrawable tempPlaceholder = new AvatarPlaceholderDrawable(context, R.drawable.nim_avatar_default);
            tempPlaceholder.setShape(1);
            tempPlaceholder.setRadius(DensityUtils.dp2px(context, 8));
            avatarPlaceholder = tempPlaceholder;
        }

        // With no contact the default avatar is loaded and the name is cleared. Both branches
        // apply the same center-crop plus 8 dp rounded-corner transform so the avatars match.
        MyMsgUserInfo contact = message.getMsgShowContactInMsgList();
        if (contact != null) {
            Glide.with(context).load(contact.getAvatar())
                    .placeholder(avatarPlaceholder)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransformation(context, DensityUtils.dp2px(context, 8))})
                    .into(holder.avatarView);
            holder.senderNameView.setText(contact.getName());
        } else {
            // The boxed Integer makes Glide treat the value as a drawable resource id rather than
            // a URL.
            Glide.with(context).load(Integer.valueOf(R.drawable.nim_avatar_default))
                    .placeholder(avatarPlaceholder)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundedCornersTransformation(context, DensityUtils.dp2px(context, 8))})
                    .into(holder.avatarView);
            // Clearing the name keeps a recycled holder from showing the previous sender.
            holder.senderNameView.setText("");
        }

        //消息按照来源分为两种：收到的消息，发送出去的消息
        if (message.isMsgIsIncoming()) {
            // Incoming rows keep the status slot's space (INVISIBLE) but never show it; the sender
            // name depends on the notification flag.
            holder.statusView.setVisibility(View.INVISIBLE);
            if (ChatManager.isNotificationEnabled()) {
                holder.senderNameView.setVisibility(View.VISIBLE);
            } else {
                holder.senderNameView.setVisibility(View.GONE);
            }
            holder.sendingView.setVisibility(View.GONE);
            // Holders are recycled between incoming and outgoing rows, so each side removes the
            // opposite rule before adding its own; without the removal both ALIGN_PARENT_LEFT and
            // ALIGN_PARENT_RIGHT could apply at once.
            if (holder.avatarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                holder.avatarView.setLayoutParams(params);
            }
            // The bubble container sits to the right of the avatar, so incoming content starts
            // next to the left-hand avatar.
            if (holder.alignContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.alignContainer.getLayoutParams();
                params.removeRule(RelativeLayout.LEFT_OF);
                params.addRule(RelativeLayout.RIGHT_OF, holder.avatarView.getId());
                holder.alignContainer.setLayoutParams(params);
            }

            holder.alignContainer.setGravity(Gravity.LEFT);

        } else {
            // Outgoing rows always show the status slot and never the sender name.
            holder.statusView.setVisibility(View.VISIBLE);
            holder.senderNameView.setVisibility(View.GONE);
            // 状态 0：发送中，2：发送失败
            if (ChatManager.isHistoryEnabled() && message.getMsgStatus() == MyMsgServer.MSG_STATUS_SENDING) {
                holder.sendingView.setVisibility(View.VISIBLE);

                // sendingView is typed as a plain View, so an image is set only when the layout
                // supplies an ImageView.
                if (holder.sendingView instanceof ImageView) {
                    ((ImageView) holder.sendingView).setImageResource(R.drawable.my_progress_bar_loading_drawable_gray);
                }
            } else {
                if (message.getMsgStatus() == MyMsgServer.MSG_STATUS_FAILED) {
                    holder.sendingView.setVisibility(View.VISIBLE);
                    if (holder.sendingView instanceof ImageView) {
                        ((ImageView) holder.sendingView).setImageResource(R.drawable.icon_js);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the slot's width, so the bubble does not
                    // shift as the status changes.
                    holder.sendingView.setVisibility(View.INVISIBLE);
                }
            }

            // Mirror of the incoming rules: avatar on the right, bubble to its left and gravity
            // RIGHT.
            if (holder.avatarView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.avatarView.setLayoutParams(params);
            }
            if (holder.alignContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.alignContainer.getLayoutParams();
                params.removeRule(RelativeLayout.RIGHT_OF);
                params.addRule(RelativeLayout.LEFT_OF, holder.avatarView.getId());
                holder.alignContainer.setLayoutParams(params);
            }

            holder.alignContainer.setGravity(Gravity.RIGHT);
        }

        // Handlers are replaced on every bind and capture this bind's message, so a recycled
        // holder always reports its current message.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(message);
                }
            }
        });
        holder.senderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the name is routed through the avatar, so both end in onAvatarClick.
                holder.avatarView.performClick();
            }
        });
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend and status callbacks fire only while their view is VISIBLE; an
                // INVISIBLE status or sending view does nothing here.
                if (v.getVisibility() == View.VISIBLE) {
                    if (listener != null) {
                        listener.onStatusClick(message);
                    }
                }
            }
        });
        holder.sendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    if (listener != null) {
                        listener.onResendClick(message);
                    }
                }
            }
        });
        holder.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(message);
                }
            }
        });
        holder.contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The listener's return value decides whether the long press is consumed; with
                    // no listener false is returned and the press is not consumed.
                    return listener.onItemLongClick(message);
                }
                return false;
            }
        });

        //自定义消息类型
        boolean isCustom = false;
        // If ChatManager binds the custom message it returns true and binding stops here. If it
        // returns false or throws, isCustom becomes true, which later forces the unknown-message
        // fallback.
        if (message.isCustomMessage()) {
            try {
                if (ChatManager.bindCustomMessageViewHolder(context, message, holder, position, listener)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isCustom = true;
        }

        // Screen size in pixels, used only by the image and voice branches for their size limits.
        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHeight = DensityUtils.getScreenHeight(context);

        // 预留类型或绑定出错时按未知消息显示
        boolean showAsUnknown = true;
        // showAsUnknown starts true and only a branch that runs to its end sets it to isCustom. A
        // ClassCastException from a mismatched holder or body lands in the catch with the flag
        // still true, leading to the unknown fallback.
        try {
            switch (message.getMsgType()) {
                // Received and sent bubbles differ only in background and text color; EmojiManager
                // writes the text into the view.
                case 0: {
                    TextViewHolder realHolder = (TextViewHolder) holder;
                    if (message.isMsgIsIncoming()) {
                        realHolder.textView.setBackgroundResource(R.drawable.bg_message_text_received);
                        realHolder.textView.setTextColor(Color.parseColor("#333333"));
                    } else {
                        realHolder.textView.setBackgroundResource(R.drawable.bg_message_text_sent);
                        realHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    MyMessageText textBody = (MyMessageText) message.getMsgBody();
                    String textContent = textBody.getText();
                    EmojiManager.setEmojiText(context, realHolder.textView, textContent);
                    showAsUnknown = isCustom;
                    break;
                }

                // Scales the image to fit inside two thirds of the screen on each axis, keeping
                // the ratio. On a 1080x1920 screen the limits are 720x1280: 1440x960 (ratio 1.5)
                // becomes 720x480, while 800x4000 (ratio 0.2) first becomes 720x3600 and is then
                // clamped by height to 256x1280.
                case 1: {
                    ImageViewHolder realHolder = (ImageViewHolder) holder;
                    MyMessageImg imageContent = (MyMessageImg) message.getMsgBody();
                    final String showImageUrl = imageContent.getImgShowUrlForMessageList();
                    int orgWidth = imageContent.getImgWidth();
                    int orgHeight = imageContent.getImgHeight();
                    float aspectRatio = (float) orgWidth * 1.0f / (float) orgHeight;
                    int imgShowWidth = orgWidth;
                    int imgShowHeight = orgHeight;
                    //以屏幕长宽的2/3为限制
                    int realWidth = (int) ((float) screenWidth / 3 * 2);
                    int realHeight = (int) ((float) screenHeight / 3 * 2);

                    if (orgWidth > realWidth) {
                        //以宽为准缩放
                        imgShowWidth = realWidth;
                        imgShowHeight = (int) (((double) realWidth * 1.0f / aspectRatio));
                    }
                    if (imgShowHeight > realHeight) {
                        //以高度为准重新缩放
                        imgShowHeight = realHeight;
                        imgShowWidth = (int) ((float) realHeight * aspectRatio);
                    }

                    // Each side is floored at 20 px after scaling, so very thin images can lose
                    // their aspect ratio.
                    if (imgShowHeight < 20) {
                        imgShowHeight = 20;
                    }
                    if (imgShowWidth < 20) {
                        imgShowWidth = 20;
                    }

                    // The holder's existing LayoutParams object is edited in place and reassigned
                    // so the new size takes effect.
                    ViewGroup.LayoutParams layoutParams = realHolder.imageView.getLayoutParams();
                    layoutParams.width = imgShowWidth;
                    layoutParams.height = imgShowHeight;
                    realHolder.imageView.setLayoutParams(layoutParams);

                    // Both listener callbacks hide the loading spinner and return false, so Glide
                    // still shows the loaded image, or the error drawable on failure.
                    Glide.with(context).load(showImageUrl).error(R.drawable.nim_default_img_failed).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            realHolder.loadingView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            realHolder.loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(realHolder.imageView);
                    showAsUnknown = isCustom;
                    break;
                }
                // The bubble grows linearly with duration: width = 70dp + (available - 70dp) / 60
                // * duration, capped at available, where available = screen - 110dp (minus 25dp
                // more for an unread incoming message). At 3 px per dp on a 1080 px screen,
                // available is 750 and a duration of 30 gives 210 + 540 / 60 * 30 = 480 px;
                // durations of 60 or more reach the cap.
                case 4: {
                    final VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
                    MyMessageVoice voiceBody = (MyMessageVoice) message.getMsgBody();
                    int realContentWidth = screenWidth - DensityUtils.dp2px(context, 110);
                    if (message.isMsgIsIncoming() && !message.isMsgRead()) {
                        //未读的收到消息需要额外减去红点的宽度
                        realContentWidth = realContentWidth - DensityUtils.dp2px(context, 25);
                    }

                    float currentContentWidth = DensityUtils.dp2px(context, 70) + (float) (realContentWidth - DensityUtils.dp2px(context, 70)) / 60f * voiceBody.getVoiceDuration();
                    if (currentContentWidth > realContentWidth) {
                        currentContentWidth = realContentWidth;
                    }
                    ViewGroup.LayoutParams voiceContentParams = voiceHolder.voiceContentView.getLayoutParams();
                    voiceContentParams.width = (int) currentContentWidth;
                    voiceHolder.voiceContentView.setLayoutParams(voiceContentParams);
                    voiceHolder.durationView.setText(voiceBody.getShowDuration());

                    // Incoming voice rows put the wave icon on the left with the duration to its
                    // right; the outgoing branch mirrors both.
                    if (message.isMsgIsIncoming()) {
                        voiceHolder.voiceContentView.setBackgroundResource(R.drawable.bg_message_text_received);
                        voiceHolder.durationView.setTextColor(Color.parseColor("#333333"));
                        ((RelativeLayout) voiceHolder.voiceContentView).setGravity(Gravity.LEFT);

                        // Same remove-then-add rule swap as the row sides, because voice holders
                        // are recycled between directions.
                        if (voiceHolder.playingAnimation.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceHolder.playingAnimation.getLayoutParams();
                            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            voiceHolder.playingAnimation.setLayoutParams(params);
                        }
                        if (voiceHolder.durationView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceHolder.durationView.getLayoutParams();
                            params.removeRule(RelativeLayout.LEFT_OF);
                            params.addRule(RelativeLayout.RIGHT_OF, voiceHolder.playingAnimation.getId());
                            voiceHolder.durationView.setLayoutParams(params);
                        }

                        // The idle image is a static frame; the animated list is set only once
                        // playback starts.
                        voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_left_3);

                        // The unread dot depends on whether the voice was listened to, not on the
                        // message's read flag.
                        if (!voiceBody.isVoiceListened()) {
                            voiceHolder.unreadIndicator.setVisibility(View.VISIBLE);
                        } else {
                            voiceHolder.unreadIndicator.setVisibility(View.GONE);
                        }
                    } else {

                        voiceHolder.voiceContentView.setBackgroundResource(R.drawable.bg_message_text_sent);
                        voiceHolder.durationView.setTextColor(Color.parseColor("#ffffff"));
                        ((RelativeLayout) voiceHolder.voiceContentView).setGravity(Gravity.RIGHT);
                        if (voiceHolder.playingAnimation.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceHolder.playingAnimation.getLayoutParams();
                            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            voiceHolder.playingAnimation.setLayoutParams(params);
                        }
                        if (voiceHolder.durationView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceHolder.durationView.getLayoutParams();
                            params.removeRule(RelativeLayout.RIGHT_OF);
                            params.addRule(RelativeLayout.LEFT_OF, voiceHolder.playingAnimation.getId());
                            voiceHolder.durationView.setLayoutParams(params);
                        }

                        voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_right_3);

                        // Outgoing voice messages never show the unread dot.
                        voiceHolder.unreadIndicator.setVisibility(View.GONE);
                    }

                    // The callback is stored on the message body and captures this holder, so
                    // playback events update whatever row last bound this message. Each step has
                    // its own try so that one failure, such as a drawable that is not an
                    // AnimationDrawable, does not skip the rest.
                    voiceBody.setVoicePlayCallback(new MyMessageVoice.VoicePlayCallback() {
                        @Override
                        public void onPlayStarted() {
                            try {
                                voiceHolder.unreadIndicator.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (message.isMsgIsIncoming()) {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_left);
                                } else {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_right);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                ((AnimationDrawable) voiceHolder.playingAnimation.getDrawable()).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Stops the running animation first, then puts back the static frame for
                        // the row's direction.
                        @Override
                        public void onPlayStopped() {
                            try {
                                ((AnimationDrawable) voiceHolder.playingAnimation.getDrawable()).stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (message.isMsgIsIncoming()) {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_left_3);
                                } else {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_right_3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    showAsUnknown = isCustom;
                    break;
                }
                // System text is parsed as HTML, so markup in it is rendered rather than shown
                // as-is.
                case 7: {
                    SystemViewHolder realHolder = (SystemViewHolder) holder;
                    MyMessageSystem systemBody = (MyMessageSystem) message.getMsgBody();
                    realHolder.contentView.setText(Html.fromHtml(systemBody.getText()));
                    showAsUnknown = isCustom;
                    break;
                }
                //未知类型和预留类型按未知消息显示
                case -1:
                // These reserved types leave showAsUnknown true and are drawn by the fallback
                // below.
                case 2:
                case 3:
                case 5:
                case 6:
                case 9:
                    break;
                // Other types: a non-custom type leaves showAsUnknown false, but its holder from
                // onCreateViewHolder is an UnknownViewHolder, so the fallback still runs through
                // the instanceof check.
                default:
                    showAsUnknown = isCustom;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs for an unknown holder, the unknown message type, or any case where showAsUnknown
        // stayed true.
        if (holder instanceof UnknownViewHolder || message.getMsgType() == MyMsgServer.MSG_TYPE_UNKNOWN || showAsUnknown) {
            UnknownViewHolder realViewHolder = null;//未知类型View
            // When the holder is a typed one (for example a TextViewHolder whose bind threw) the
            // cast fails, realViewHolder stays null and no unknown text is written.
            try {
                realViewHolder = (UnknownViewHolder) holder;
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyMessageUnknown unknownBody;
            // A body of any other class is replaced by a fresh MyMessageUnknown, so the text comes
            // from that object's default.
            if (message.getMsgBody() instanceof MyMessageUnknown) {
                unknownBody = (MyMessageUnknown) message.getMsgBody();
            } else {
                unknownBody = new MyMessageUnknown();
            }
            if (realViewHolder != null) {
                realViewHolder.contentView.setText(unknownBody.getText());
            }
        }
    }

    /**
     * Copies a contact's new avatar and name into each message sent by that uid and redraws those
     * rows. indexOf runs inside the loop, so a list of n messages costs about n squared
     * comparisons, and equals is called on getMsgFromUid(), so a message with a null uid throws.
     */
    public void updateContactInfo(MyContact contactInfo) {
        for (MyMessage fwfMessage : messages) {
            int position = messages.indexOf(fwfMessage);
            if (fwfMessage.getMsgFromUid().equals(contactInfo.getContactUid())) {
                fwfMessage.getMsgFrom().setAvatar(contactInfo.getContactAvatar());
                fwfMessage.getMsgFrom().setName(contactInfo.getName());
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Custom types above 50 go to ChatManager first; a null result falls through, so e.g. type 51
     * with no custom holder gets the unknown layout. Each built-in layout is inflated without
     * attaching, as RecyclerView requires.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType > 50) {
            //自定义消息的ViewType值需要大于50
            BaseViewHolder viewHolder = ChatManager.createCustomViewHolder(context, parent, viewType);
            if (viewHolder != null) {
                return viewHolder;
            }
        }
        if (viewType == 0) {
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_text, parent, false));
        }
        if (viewType == 1) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_image, parent, false));
        }
        if (viewType == 4) {
            return new VoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_voice, parent, false));
        }
        if (viewType == 7) {
            return new SystemViewHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_system, parent, false));
        }

        //其他类型按未知消息显示
        return new UnknownViewHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_unknown, parent, false));
    }

    /**
     * Looks for the message by equals first and, if found, redraws that row with the message as
     * payload. Otherwise it scans for the same direction and a matching non-empty server id or
     * local id, copies only the status and redraws that row. With no match the whole list is
     * redrawn.
     */
    public void updateMessage(MyMessage newMessage) {
        int index = messages.indexOf(newMessage);
        if (index != -1) {//messages中存在newMessage返回的不是-1，是messages中的下标
            // This adapter does not override the payload form of onBindViewHolder, so
            // RecyclerView's default rebinds the whole row.
            notifyItemChanged(index, newMessage);
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            MyMessage fwfMessage = messages.get(i);
            if (newMessage.isMsgIsIncoming() == fwfMessage.isMsgIsIncoming()) {
                // The server id counts only when the stored one is non-empty; the local id is
                // compared by calling equals on the stored message's id.
                if ((!TextUtils.isEmpty(fwfMessage.getMsgServerID()) && fwfMessage.getMsgServerID().equals(newMessage.getMsgServerID())) || fwfMessage.getMsgLocalId().equals(newMessage.getMsgLocalId())) {
                    fwfMessage.setMsgStatus(newMessage.getMsgStatus());
                    notifyItemChanged(i, newMessage);
                    return;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Moves an existing message to position 0. The index is read before removal so notifyItemMoved
     * gets the old position; e.g. an item at 5 moves to 0 and items 0 to 4 shift down.
     */
    public void moveMessageToTop(MyMessage newMessage) {
        int index = messages.indexOf(newMessage);
        messages.remove(newMessage);
        messages.add(0, newMessage);
        notifyItemMoved(index, 0);
    }

    /**
     * A null list is ignored; otherwise its elements are copied into the adapter's own list, so
     * later changes to the caller's list do not reach the adapter.
     */
    public void setMessages(List<MyMessage> newMsgList) {
        if (newMsgList != null) {
            messages.clear();
            messages.addAll(newMsgList);
            notifyDataSetChanged();
        }
    }

    /**
     * Static and filled on the first bind, then reused by every instance of this adapter.
     */
    public static AvatarPlaceholderDrawable avatarPlaceholder;

    /**
     * Voice row views; voiceContentView is cast to RelativeLayout in binding, so the layout must
     * supply one.
     */
    class VoiceViewHolder extends BaseViewHolder {
        private View voiceContentView;
        private TextView durationView;
        private ImageView unreadIndicator;
        private ImageView playingAnimation;

        private VoiceViewHolder(View view) {
            super(view);
            unreadIndicator = view.findViewById(R.id.message_item_voice_unread_indicator_iv);
            playingAnimation = view.findViewById(R.id.message_item_voice_playing_animation_iv);
            durationView = view.findViewById(R.id.message_item_voice_duration_tv);
            voiceContentView = view.findViewById(R.id.message_item_voice_content_view);
        }
    }

    /**
     * Image row: the sized ImageView and the spinner hidden when Glide finishes.
     */
    class ImageViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private ProgressBar loadingView;

        private ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.message_item_image_content_iv);
            loadingView = view.findViewById(R.id.message_item_image_loading_pb);
        }
    }

    /**
     * Text row with a single bubble TextView.
     */
    class TextViewHolder extends BaseViewHolder {
        private TextView textView;

        private TextViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.message_item_text_content_tv);
        }
    }

    /**
     * Fallback row showing a MyMessageUnknown text.
     */
    class UnknownViewHolder extends BaseViewHolder {
        private TextView contentView;

        private UnknownViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.message_item_unknown_content_tv);
        }
    }

    /**
     * System row whose text is rendered from HTML.
     */
    class SystemViewHolder extends BaseViewHolder {
        private TextView contentView;

        private SystemViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.message_item_system_content_tv);
        }
    }

    /**
     * Public so that custom holders from ChatManager can extend it. Every layout needs these ids,
     * because findViewById returns null for an absent id and onBindViewHolder uses these fields
     * directly.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        protected TextView timeView;
        protected TextView senderNameView;
        protected ImageView avatarView;
        protected TextView statusView;
        protected View sendingView;
        protected View contentContainer;
        protected RelativeLayout mainContainer;
        protected LinearLayout alignContainer;

        public BaseViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.message_item_time_tv);
            senderNameView = itemView.findViewById(R.id.message_item_sender_name_tv);
            avatarView = itemView.findViewById(R.id.message_item_sender_avatar_iv);
            statusView = itemView.findViewById(R.id.message_item_status_text_view);
            contentContainer = itemView.findViewById(R.id.message_item_content_container);
            sendingView = itemView.findViewById(R.id.message_item_sending_view);
            mainContainer = itemView.findViewById(R.id.message_item_main_container);
            alignContainer = itemView.findViewById(R.id.message_item_align_container);
        }
    }

    /**
     * Receiver for user actions on a row; each method gets the message bound to the row that was
     * touched.
     */
    public interface MessageActionListener {

        void onAvatarClick(MyMessage message);

        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClick(MyMessage message);

        void onItemClick(MyMessage message);

        void onStatusClick(MyMessage message);

        /**
         * Called only while the sending view is VISIBLE, i.e. a sending or failed outgoing
         * message.
         */
        void onResendClick(MyMessage message);

        void onMessageCallback(MyMessage fwfMessage, View rootView, Object customViewHolder);
    }
}
