/*
 * Binds the views of an instant-message bubble item to a message bean, a name string, a selection
 * flag and two click handlers. Callers set values through the typed setters or through
 * setVariable. Each setter stores its value, ORs its own bit into dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those flags under the object lock and refreshes
 * only the views whose inputs changed. The message type decides which of the text, image or audio
 * views is shown, and the two nested listener classes forward clicks to the supplied ClickListener
 * handlers.
 */
package com.prinetra.university.component_consult.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.component_consult.R;
import com.prinetra.university.component_consult.bean.IMMsgBean;

public class ItemImBubbleOtherBinding extends android.databinding.ViewDataBinding  {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

	static {
		sViewsWithIds.put(R.id.layout_content, 10);
		sViewsWithIds.put(R.id.sb_voice, 11);
		sViewsWithIds.put(R.id.layout_audio_progress, 12);
	}
	@NonNull
	public final android.widget.ImageView avatarImage;
	@NonNull
	public final android.widget.ImageView avatarView;
	@NonNull
	public final android.widget.FrameLayout audioProgress;
	@NonNull
	public final android.widget.FrameLayout contentLayout;
	@NonNull
	public final android.widget.SeekBar voiceSeekBar;
	@NonNull
	public final android.widget.TextView durationText;
	@NonNull
	private final android.widget.FrameLayout bubbleLayout;
	@NonNull
	private final android.widget.TextView timeText;
	@NonNull
	private final android.widget.TextView contentText;
	@NonNull
	private final android.widget.ImageView contentImage;
	@NonNull
	private final android.widget.LinearLayout audioLayout;
	@NonNull
	private final android.widget.ImageView unreadDot;
	@NonNull
	private final android.widget.TextView nameText;
	/**
	 * Created on the first non-null content handler and reused afterwards; later passes only swap
	 * the handler it forwards to.
	 */
	private ContentClickListener contentListener;
	private AvatarClickListener avatarListener;
	/**
	 * Bit map: 0x1 text, 0x2 content handler, 0x4 message, 0x8 avatar handler, 0x10 selected, 0x20
	 * full invalidation. Every read and write of the field happens inside synchronized(this).
	 */
	private long dirtyFlags = -1L;

	public ItemImBubbleOtherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
		this.avatarImage = (android.widget.ImageView) bindings[2];
		this.avatarImage.setTag(null);
		this.avatarView = (android.widget.ImageView) bindings[6];
		this.avatarView.setTag(null);
		this.audioProgress = (android.widget.FrameLayout) bindings[12];
		this.contentLayout = (android.widget.FrameLayout) bindings[10];
		this.bubbleLayout = (android.widget.FrameLayout) bindings[0];
		this.bubbleLayout.setTag(null);
		this.timeText = (android.widget.TextView) bindings[1];
		this.timeText.setTag(null);
		this.contentText = (android.widget.TextView) bindings[3];
		this.contentText.setTag(null);
		this.contentImage = (android.widget.ImageView) bindings[4];
		this.contentImage.setTag(null);
		this.audioLayout = (android.widget.LinearLayout) bindings[5];
		this.audioLayout.setTag(null);
		this.unreadDot = (android.widget.ImageView) bindings[8];
		this.unreadDot.setTag(null);
		this.nameText = (android.widget.TextView) bindings[9];
		this.nameText.setTag(null);
		this.voiceSeekBar = (android.widget.SeekBar) bindings[11];
		this.durationText = (android.widget.TextView) bindings[7];
		this.durationText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// The flags are replaced here, not ORed. 0x20 alone is enough because every mask
				// tested in executeBindings includes it, so every bound view is refreshed on the
				// next pass.
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Check if the dirty flag was set to any non-zero value, indicating it was dirty.
			return dirtyFlags != 0;
		}
	}



	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (1 == variableId) {
			setText((String) variable);
		}
		else if (5 == variableId) {
			setContentHandler((ClickListener) variable);
		}
		else if (12 == variableId) {
			setMessage((IMMsgBean) variable);
		}
		else if (4 == variableId) {
			setAvatarHandler((ClickListener) variable);
		}
		else if (37 == variableId) {
			setSelected((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Nullable
	private String text;
	@Nullable
	private ClickListener contentHandler;
	@Nullable
	private IMMsgBean message;
	@Nullable
	private ClickListener avatarHandler;
	@Nullable
	private boolean selected;

	/**
	 * Every setter follows the same pattern: store the value, OR its bit under the lock, notify
	 * the property id, then schedule a rebind. The view itself changes only when executeBindings
	 * runs.
	 */
	public void setText(@Nullable String Text) {
		this.text = Text;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Nullable
	public String getText() {
		return this.text;
	}
	public void setContentHandler(@Nullable ClickListener ContentHandler) {
		this.contentHandler = ContentHandler;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	@Nullable
	public ClickListener getContentHandler() {
		return this.contentHandler;
	}
	public void setMessage(@Nullable IMMsgBean Message) {
		this.message = Message;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	@Nullable
	public IMMsgBean getMessage() {
		return this.message;
	}
	public void setAvatarHandler(@Nullable ClickListener AvatarHandler) {
		this.avatarHandler = AvatarHandler;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}
	@Nullable
	public ClickListener getAvatarHandler() {
		return this.avatarHandler;
	}
	public void setSelected(boolean Selected) {
		this.selected = Selected;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(37);
		super.requestRebind();
	}
	public boolean isSelected() {
		return this.selected;
	}

	@Override
	protected void executeBindings() {
		// The flags are copied and zeroed under the lock before the fields are read. A setter that
		// runs during this pass re-marks its bit and schedules another pass, so its change is not
		// lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		java.lang.String text = this.text;
		ClickListener contentHandler = this.contentHandler;
		IMMsgBean message = this.message;
		ClickListener avatarHandler = this.avatarHandler;
		boolean selected = this.selected;
		ContentClickListener contentHandlerOnClick = null;
		AvatarClickListener avatarHandlerOnClick = null;
		java.lang.String messageContent = null;
		java.lang.String messageHeader = null;
		int messageGetHeaderDefault = 0;
		java.lang.String messageGetTimeShow = null;
		java.lang.String messageContentForImg = null;
		java.lang.String messageGetDurationShow = null;
		int contentTextVisibility = 0;
		int contentImageVisibility = 0;
		int audioVisibility = 0;
		int unreadDotVisibility = 0;
		int timeTextVisibility = 0;

		// Mask 0x22 fires on a new content handler or on a full invalidation. With a null handler,
		// contentHandlerOnClick stays null, and the later setOnClickListener(null) removes any
		// earlier click handling.
		if ((dirtyFlags & 0x22L) != 0) {
			if (contentHandler != null) {
				if (contentListener == null) {
					contentListener = new ContentClickListener();
				}
				contentHandlerOnClick = contentListener.setHandler(contentHandler);
			}
		}
		if ((dirtyFlags & 0x24L) != 0) {
			int messageGetMsgType = 0;
			boolean messageIsShowUnRead = false;
			// With a null message every getter is skipped and the type stays 0. The text view is
			// then shown with null content, and the image, audio and unread views are hidden.
			if(message != null) {
				messageGetMsgType = message.getMsgType();
				messageContent = message.getContent();
				messageIsShowUnRead = message.isShowUnRead();
				messageHeader = message.getHeader();
				messageGetTimeShow = message.getTimeShow();
				messageGetHeaderDefault = message.getHeaderDefault();
				messageGetDurationShow = message.getDurationShow();
				messageContentForImg = message.getContentForImg();
			}
			// the higher bits record which branch each condition took
			if ((dirtyFlags & 0x24L) != 0) {
				// These extra bits go only into the local copy after the field was cleared, so
				// they never mark the binding dirty again.
				if(messageIsShowUnRead) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
			// Example: type 2 gives audioVisibility 0 (View.VISIBLE) and 8 (View.GONE) for both
			// the text and the image. Any type outside 0 to 2 hides all three content views.
			boolean messageIsImage = messageGetMsgType == 1;
			boolean messageIsAudio = messageGetMsgType == 2;
			boolean messageIsText = messageGetMsgType == 0;
			unreadDotVisibility = messageIsShowUnRead ? 0 : 8;
			if((dirtyFlags & 0x24L) != 0) {
				if(messageIsImage) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			if((dirtyFlags & 0x24L) != 0) {
				if(messageIsAudio) {
					dirtyFlags |= 0x8000L;
				} else {
					dirtyFlags |= 0x4000L;
				}
			}
			if((dirtyFlags & 0x24L) != 0) {
				if(messageIsText) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			contentTextVisibility = messageIsText ? 0 : 8;
			contentImageVisibility = messageIsImage ? 0 : 8;
			audioVisibility = messageIsAudio ? 0 : 8;
		}
		if ((dirtyFlags & 0x28L) != 0) {
			if (avatarHandler != null) {
				if (avatarListener == null) {
					avatarListener = new AvatarClickListener();
				}
				avatarHandlerOnClick = avatarListener.setHandler(avatarHandler);
			}
		}
		if ((dirtyFlags & 0x30L) != 0) {
			if((dirtyFlags & 0x30L) != 0) {
				// The time text is shown only while selected is true. Its text comes from the
				// message but its visibility comes from this flag, so each change refreshes only
				// its own part.
				if(selected) {
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x1000L;
				}
			}
			timeTextVisibility = ((selected) ? (0) : (8));
		}
		// Example: setText("A") sets 0x1, and 0x1 & 0x21 is non-zero, so nameText is updated on
		// the next pass while the message views are left alone.
		if ((dirtyFlags & 0x21L) != 0) {
			TextViewBindingAdapter.setText(nameText, text);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			BindingAdapters.loadHeader(this.avatarImage, messageHeader, messageGetHeaderDefault);
			TextViewBindingAdapter.setText(this.timeText, messageGetTimeShow);
			TextViewBindingAdapter.setText(this.contentText, messageContent);
			this.contentText.setVisibility(contentTextVisibility);
			this.contentImage.setVisibility(contentImageVisibility);
			BindingAdapters.loadImage(this.contentImage, messageContentForImg, 0, 20, true);
			this.audioLayout.setVisibility(audioVisibility);
			this.unreadDot.setVisibility(unreadDotVisibility);
			TextViewBindingAdapter.setText(this.durationText, messageGetDurationShow);
			// durationText shares audioVisibility with audioLayout, so the duration appears only
			// for audio messages.
			this.durationText.setVisibility(audioVisibility);
		}
		if ((dirtyFlags & 0x28L) != 0) {
			this.avatarView.setOnClickListener(avatarHandlerOnClick);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			this.timeText.setVisibility(timeTextVisibility);
		}
		if ((dirtyFlags & 0x22L) != 0) {
			this.contentImage.setOnClickListener(contentHandlerOnClick);
		}
	}
	// Listener Stub Implementations
	public static class ContentClickListener implements android.view.View.OnClickListener{
		private ClickListener value;
		/**
		 * Returns this only for a non-null handler. A null handler therefore yields no listener at
		 * all, so onClick never runs with a null value.
		 */
		public ContentClickListener setHandler(ClickListener value) {
			this.value = value;
			return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0); 
		}
	}
	public static class AvatarClickListener implements android.view.View.OnClickListener{
		private ClickListener value;
		/**
		 * Mirrors ContentClickListener for the avatar view; avatarListener is likewise created
		 * once and reused.
		 */
		public AvatarClickListener setHandler(ClickListener value) {
			this.value = value;
			return value == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0); 
		}
	}
	@NonNull
	public static ItemImBubbleOtherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImBubbleOtherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ItemImBubbleOtherBinding)DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.consult_item_im_bubble_other, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemImBubbleOtherBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImBubbleOtherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then goes through bind so that the root tag
		// check still applies.
		return bind(inflater.inflate(com.prinetra.university.R.layout.consult_item_im_bubble_other, null, false), bindingComponent);
	}
	@NonNull
	public static ItemImBubbleOtherBinding bind(@NonNull android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemImBubbleOtherBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
		// The root view's tag must name this exact layout; a view from any other layout is
		// rejected with a RuntimeException before the constructor casts its children.
		if (!"layout/consult_item_im_bubble_other_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemImBubbleOtherBinding(bindingComponent, view);
	}
}
