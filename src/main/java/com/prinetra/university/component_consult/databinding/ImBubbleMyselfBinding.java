/*
 * Binds one chat bubble from six variables: a message object, a time string, a show-name flag and
 * three click callbacks. Each setter stores its value, ORs in its own dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose masks intersect them; 0x40, the full-rebind bit set by invalidateAll, is part of
 * every mask. From the message it picks which content view is visible by msgType and which send
 * indicators are visible by status. Click callbacks reach the views through three small
 * OnClickListener adapters, each created once and then reused.
 */
package com.prinetra.university.component_consult.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.bean.IMMsgBean;

public class ImBubbleMyselfBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Gives slots 12 to 14 to views that no expression writes. Slots 0 to 11 are the views
        // cast in the constructor, for 15 slots in all.
        viewsWithIds.put(R.id.layout_content, 12);
        viewsWithIds.put(R.id.sb_voice, 13);
        viewsWithIds.put(R.id.layout_audio_progress, 14);
    }
    // views
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView contentView;
    @NonNull
    public final FrameLayout audioProgressLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView timeLabel;
    @NonNull
    private final FrameLayout sentLayout;
    @NonNull
    private final ImageView resendIcon;
    @NonNull
    private final ProgressBar sendingProgress;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final LinearLayout audioLayout;
    @NonNull
    public final SeekBar voiceSeekBar;
    @NonNull
    public final TextView durationText;
    // variables
    @Nullable
    private String timeText;
    @Nullable
    private ClickListener imageClickListener;
    @Nullable
    private IMMsgBean message;
    @Nullable
    private ClickListener resendClickListener;
    @Nullable
    private ClickListener contentClickListener;
    /**
     * Defaults to false, so the first full bind sets nameText to GONE unless setShowName(true) has
     * been called.
     */
    @Nullable
    private boolean showName;
    // listeners
    private ImageClickHandler imageClickHandler;
    private ResendClickHandler resendClickHandler;
    private ContentClickHandler contentClickHandler;

    public ImBubbleMyselfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is the slot count. The indices below must agree with viewsWithIds and with the slots
        // that the layout's tags produce.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.avatarView = (ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.contentView = (ImageView) bindings[9];
        this.contentView.setTag(null);
        this.audioProgressLayout = (FrameLayout) bindings[14];
        this.contentLayout = (FrameLayout) bindings[12];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.timeLabel = (TextView) bindings[11];
        this.timeLabel.setTag(null);
        this.sentLayout = (FrameLayout) bindings[3];
        this.sentLayout.setTag(null);
        this.resendIcon = (ImageView) bindings[4];
        this.resendIcon.setTag(null);
        this.sendingProgress = (ProgressBar) bindings[5];
        this.sendingProgress.setTag(null);
        this.contentText = (TextView) bindings[6];
        this.contentText.setTag(null);
        this.imageView = (ImageView) bindings[7];
        this.imageView.setTag(null);
        this.audioLayout = (LinearLayout) bindings[8];
        this.audioLayout.setTag(null);
        // voiceSeekBar, contentLayout and audioProgressLayout keep their tags, since
        // executeBindings never writes them.
        this.voiceSeekBar = (SeekBar) bindings[13];
        this.durationText = (TextView) bindings[10];
        this.durationText.setTag(null);
        setRootTag(root);
        // The first bind uses whatever variables have been set before it fires. Any that have not
        // been set keep their defaults: null, or false for showName.
        invalidateAll();
    }
    // 0x1-0x20 mark changed variables, 0x40 a full rebind
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x40, so replacing the pending bits instead
            // of ORing loses no update.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id goes to one setter: 1 time text, 5 image listener, 12 message, 6 resend
            // listener, 4 content listener, 37 show-name. Each setter reports the same id to
            // notifyPropertyChanged. Unknown ids return false.
            if (1 == variableId) {
                setTimeText((String) variable);
            }
            else if (5 == variableId) {
                setImageClickListener((ClickListener) variable);
            }
            else if (12 == variableId) {
                setMessage((IMMsgBean) variable);
            }
            else if (6 == variableId) {
                setResendClickListener((ClickListener) variable);
            }
            else if (4 == variableId) {
                setContentClickListener((ClickListener) variable);
            }
            else if (37 == variableId) {
                // The cast unboxes the value. A null variable for id 37 throws
                // NullPointerException, and a non-Boolean throws ClassCastException.
                setShowName((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTimeText(@Nullable String timeText) {
        this.timeText = timeText;
        synchronized(this) {
            // Bit 0x1 gates only timeLabel's text (mask 0x41).
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public String getTimeText() {
        return timeText;
    }
    public void setImageClickListener(@Nullable ClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        synchronized(this) {
            // Bit 0x2 gates only imageView's click listener (mask 0x42).
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public ClickListener getImageClickListener() {
        return imageClickListener;
    }
    public void setMessage(@Nullable IMMsgBean message) {
        this.message = message;
        synchronized(this) {
            // Bit 0x4 gates every view driven by the message (mask 0x44) but none of the click
            // listeners. A null message is accepted.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public IMMsgBean getMessage() {
        return message;
    }
    public void setResendClickListener(@Nullable ClickListener resendClickListener) {
        this.resendClickListener = resendClickListener;
        synchronized(this) {
            // Bit 0x8 gates only resendIcon's click listener (mask 0x48).
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ClickListener getResendClickListener() {
        return resendClickListener;
    }
    public void setContentClickListener(@Nullable ClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
        synchronized(this) {
            // Bit 0x10 gates only contentView's click listener (mask 0x50).
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ClickListener getContentClickListener() {
        return contentClickListener;
    }
    public void setShowName(boolean showName) {
        this.showName = showName;
        synchronized(this) {
            // Bit 0x20 gates only nameText's visibility (mask 0x60). The text of nameText still
            // comes from the message.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public boolean isShowName() {
        return showName;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. A setter that races this pass sets new
        // bits and schedules another bind, so its change is applied then.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String timeText = this.timeText;
        int sentLayoutVisibility = 0;
        ClickListener imageClickListener = this.imageClickListener;
        int resendIconVisibility = 0;
        int imageVisibility = 0;
        int contentTextVisibility = 0;
        int audioVisibility = 0;
        String messageContent = null;
        String messageHeader = null;
        String messageTimeShow = null;
        int messageHeaderDefault = 0;
        String DurationShowVoice = null;
        String ImagePathImage = null;
        IMMsgBean message = this.message;
        int sendingProgressVisibility = 0;
        ClickListener resendClickListener = this.resendClickListener;
        ClickListener contentClickListener = this.contentClickListener;
        boolean showName = this.showName;
        int nameTextVisibility = 0;

        // Runs when the message changed or a full rebind is pending. A null message leaves msgType
        // at 0 and status at null. Example: with a null message, contentText is VISIBLE with null
        // text, sentLayout is VISIBLE, and the progress bar, resend icon, image and audio views
        // are all GONE.
        if ((dirtyFlags & 0x44L) != 0) {
                int messageMsgType = 0;
                IMMsgBean.STATUS messageStatus = null;

                if (message != null) {
                    // read message.msgType
                    messageMsgType = message.getMsgType();
                    // read message.content
                    messageContent = message.getContent();
                    // read message.header
                    messageHeader = message.getHeader();
                    // read message.timeShow
                    messageTimeShow = message.getTimeShow();
                    // read message.headerDefault
                    messageHeaderDefault = message.getHeaderDefault();
                    // read message.durationShow
                    DurationShowVoice = message.getDurationShow();
                    // read message.contentForImg
                    ImagePathImage = message.getContentForImg();
                    // read message.status
                    messageStatus = message.getStatus();
                }


                    // read message.msgType == 1
                    boolean messageMsgType1 = (messageMsgType) == (1);
                    // read message.msgType == 2
                    boolean messageMsgType2 = (messageMsgType) == (2);
                    // read message.msgType == 0
                    boolean messageMsgType0 = (messageMsgType) == (0);
                    // read message.status == STATUS.FAIL
                    boolean messageStatusFail = (messageStatus) == (IMMsgBean.STATUS.FAIL);
                    // read message.status == STATUS.SENDING
                    boolean messageStatusSending = (messageStatus) == (IMMsgBean.STATUS.SENDING);
                    // read message.status == STATUS.SENT
                    boolean messageStatusSent = (messageStatus) == (IMMsgBean.STATUS.SENT);
                if((dirtyFlags & 0x44L) != 0) {
                    if(messageMsgType1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(messageMsgType2) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(messageMsgType0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(messageStatusFail) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(messageStatusSending) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(messageStatusSent) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // msgType 1, 0 or 2 shows exactly one of the image, text or audio views. Any
                    // other msgType hides all three.
                    imageVisibility = ((messageMsgType1) ? (View.VISIBLE) : (View.GONE));
                    contentTextVisibility = ((messageMsgType0) ? (View.VISIBLE) : (View.GONE));
                    audioVisibility = ((messageMsgType2) ? (View.VISIBLE) : (View.GONE));
                    // Status example: SENDING makes sentLayout and sendingProgress VISIBLE and
                    // resendIcon GONE. FAIL makes sentLayout and resendIcon VISIBLE and
                    // sendingProgress GONE. SENT makes sentLayout GONE, and the other two are GONE
                    // as well.
                    sendingProgressVisibility = ((messageStatusSending) ? (View.VISIBLE) : (View.GONE));
                    sentLayoutVisibility = ((messageStatusSent) ? (View.GONE) : (View.VISIBLE));
                    resendIconVisibility = ((messageStatusFail) ? (View.VISIBLE) : (View.GONE));
        }
        // Stays null when the callback is null, so the setOnClickListener call below clears any
        // earlier listener instead of leaving it in place.
        ImageClickHandler imageClickListenerImageClickHandlerNullableImageClickHandlerImageClickHandler = null;
        // The handler is built only once a callback exists. Later binds reuse it, and attach
        // replaces the callback, so the view keeps the same listener object.
        if ((dirtyFlags & 0x42L) != 0 && imageClickListener != null) {

                    if (imageClickHandler == null) {
                        imageClickHandler = new ImageClickHandler();
                    }
                    imageClickListenerImageClickHandlerNullableImageClickHandlerImageClickHandler = imageClickHandler.attach(imageClickListener);
        }
        ResendClickHandler resendClickListenerResendClickHandlerNullableResendClickHandlerResendClickHandler = null;
        if ((dirtyFlags & 0x48L) != 0 && resendClickListener != null) {

                    if (resendClickHandler == null) {
                        resendClickHandler = new ResendClickHandler();
                    }
                    resendClickListenerResendClickHandlerNullableResendClickHandlerResendClickHandler = resendClickHandler.attach(resendClickListener);
        }
        ContentClickHandler contentClickListenerContentClickHandlerNullableContentClickHandlerContentClickHandler = null;
        // This callback is installed on contentView, not on contentText.
        if ((dirtyFlags & 0x50L) != 0 && contentClickListener != null) {

                    if (contentClickHandler == null) {
                        contentClickHandler = new ContentClickHandler();
                    }
                    contentClickListenerContentClickHandlerNullableContentClickHandlerContentClickHandler = contentClickHandler.attach(contentClickListener);
        }
        // Runs when showName changed or a full rebind is pending. It only chooses nameText's
        // visibility.
        if ((dirtyFlags & 0x60L) != 0) {
                if((dirtyFlags & 0x60L) != 0) {
                    if(showName) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                nameTextVisibility = ((showName) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // Avatar, status indicators, content text, image and audio are all refreshed together
            // whenever the message or a full rebind is pending.
            BindingAdapters.loadHeader(this.avatarView, messageHeader, messageHeaderDefault);
            // The view held as nameText shows message.timeShow, while timeLabel shows the separate
            // timeText variable. Its text follows the message bit and its visibility follows the
            // showName bit.
            TextViewBindingAdapter.setText(this.nameText, messageTimeShow);
            this.sentLayout.setVisibility(sentLayoutVisibility);
            this.resendIcon.setVisibility(resendIconVisibility);
            this.sendingProgress.setVisibility(sendingProgressVisibility);
            TextViewBindingAdapter.setText(this.contentText, messageContent);
            this.contentText.setVisibility(contentTextVisibility);
            this.imageView.setVisibility(imageVisibility);
                // Runs for every message type, so the content-image path is passed even when
                // imageView is GONE. The path is null for a null message.
                BindingAdapters.loadImage(this.imageView, ImagePathImage, 0, 20, true);
            this.audioLayout.setVisibility(audioVisibility);
            TextViewBindingAdapter.setText(this.durationText, DurationShowVoice);
            // durationText reuses audioVisibility, so it is shown only for msgType 2, together
            // with audioLayout.
            this.durationText.setVisibility(audioVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The listener may be null, which removes click handling from contentView.
            this.contentView.setOnClickListener(contentClickListenerContentClickHandlerNullableContentClickHandlerContentClickHandler);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.nameText.setVisibility(nameTextVisibility);
        }
        // Only timeText changes and full rebinds touch timeLabel. A message change leaves it as it
        // was.
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.timeLabel, timeText);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.resendIcon.setOnClickListener(resendClickListenerResendClickHandlerNullableResendClickHandlerResendClickHandler);
        }
        // The image listener is set on imageView even while imageView is GONE, so it takes effect
        // once a msgType 1 message makes the view visible.
        if ((dirtyFlags & 0x42L) != 0) {

            this.imageView.setOnClickListener(imageClickListenerImageClickHandlerNullableImageClickHandlerImageClickHandler);
        }
    }
    @NonNull
    public static ImBubbleMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImBubbleMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ImBubbleMyselfBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_item_im_bubble_myself, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ImBubbleMyselfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImBubbleMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the returned
        // binding's root view to a container itself.
        return bind(inflater.inflate(com.prinetra.university.R.layout.consult_item_im_bubble_myself, null, false), bindingComponent);
    }
    @NonNull
    public static ImBubbleMyselfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImBubbleMyselfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including one with no tag, makes bind throw instead of
        // casting views from the wrong layout.
        if (!"layout/consult_item_im_bubble_myself_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImBubbleMyselfBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change ever needs a
        // rebind here.
        return false;
    }


    /**
     * Adapts a ClickListener to View.OnClickListener. attach returns null for a null callback, and
     * executeBindings calls attach only with a non-null one. As a result, a view never holds a
     * handler whose onClick would call through null.
     */
    public static class ImageClickHandler implements View.OnClickListener {
        private ClickListener value;

        public ImageClickHandler attach(ClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view unchanged to the callback from the latest attach.
            this.value.onClick(view);
        }
    }
    /**
     * Same adapter as ImageClickHandler, installed on resendIcon when the resend callback is set.
     */
    public static class ResendClickHandler implements View.OnClickListener {
        private ClickListener value;

        public ResendClickHandler attach(ClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
    /**
     * Same adapter as ImageClickHandler, installed on contentView when the content callback is
     * set.
     */
    public static class ContentClickHandler implements View.OnClickListener {
        private ClickListener value;

        public ContentClickHandler attach(ClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
