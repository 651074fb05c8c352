/*
 * Holds the state a bound toolbar view reads: colors, icons, texts, title, selection and two click
 * listeners, most of them wrapped in ObservableField so bindings refresh when set is called.
 * Instances come from the nested Builder, which feeds the 13-argument constructor and then applies
 * selection, the divider line, the tab item and any non-zero primary and hint colors; the shorter
 * constructors are deprecated. Setters differ in kind: some call set on the existing field and
 * notify bindings, while others swap the field or a plain value and notify nothing.
 */
package com.prinetra.university.common_work.viewmodel;

import android.databinding.ObservableField;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.ClickListener;

/**
 * 可以拼接，动态设置
 */

public class ToolbarViewModel {
	/**
	 * Defaults apply only where no constructor overwrites them; leftIcon, rightIcon and rightColor
	 * have none and stay null unless a constructor fills them.
	 */
	public ObservableField<Integer> background = new ObservableField<>(R.drawable.text_999999_5ba8ff_selector), backIcon = new ObservableField<>(R.drawable.ic_back), titleColor = new ObservableField<>(R.color.tc_333333), leftIcon, rightIcon, rightColor, primaryColor = new ObservableField<>(R.color.colorPrimary), hintColor = new ObservableField<>(R.color.tc_8a9199);
	public ObservableField<String> leftText, rightText;
	public ObservableField<Boolean> checked = new ObservableField<>(false);//是否选中
	public boolean selected = false;//是否选中
	public ObservableField<Integer> textColor = new ObservableField<>(R.color.tc_333333);//文本选中颜色
	public String title;
	/** A dividing line under the bar. */
	public boolean showLine;
	/**
	 * clickHandler is a plain field while handler is observable; they are passed in separately,
	 * and neither is invoked in this class.
	 */
	private ClickListener clickHandler;
	private ObservableField<Boolean> enabled;
	public ObservableField<ClickListener> handler;
	private ObservableField<CustomTabEntity> tabItem;



	/**
	 * Wraps every argument in a new ObservableField, replacing the declared defaults; primaryColor
	 * and hintColor keep theirs, and tabItem and showLine are left for the Builder to set.
	 */
	public ToolbarViewModel(int background, int backIcon, String title, String leftText, int titleColor,String rightText, int rightIcon, int textColor, int rightColor,
							int leftIcon, ClickListener clickHandler, ClickListener handler, boolean enabled) {
		this.title = title;
		this.background = new ObservableField<>(background);
		this.backIcon = new ObservableField<>(backIcon);
		this.titleColor = new ObservableField<>(titleColor);
		this.leftIcon = new ObservableField<>(leftIcon);
		this.leftText = new ObservableField<>(leftText);
		this.rightText = new ObservableField<>(rightText);
		this.rightIcon = new ObservableField<>(rightIcon);
		this.rightColor = new ObservableField<>(rightColor);
		this.clickHandler = clickHandler;
		this.handler = new ObservableField<>(handler);
		this.enabled = new ObservableField<>(enabled);
		this.textColor = new ObservableField<>(textColor);
	}

	/**
	 * Leaves leftIcon and rightIcon null and keeps the declared defaults for the other colors, so
	 * setRightIcon needs an instance made by the main constructor or the Builder.
	 */
	@Deprecated
	public ToolbarViewModel(String title, String leftText, String rightText, int rightColor, int icon, ClickListener clickHandler, ClickListener handler, boolean enabled){
		this.title = title;
		this.leftText = new ObservableField<>(leftText);
		this.rightText = new ObservableField<>(rightText);
		this.rightColor = new ObservableField<>(rightColor);
		this.clickHandler = clickHandler;
		this.handler = new ObservableField<>(handler);
		this.enabled = new ObservableField<>(enabled);

	}

	@Deprecated
	public ToolbarViewModel(String title, String leftText, String rightText, ClickListener leftHandler, ClickListener rightHandler) {
		// Passes 0 for both color and icon and enables the toolbar.
		this(title, leftText, rightText, 0, 0, leftHandler, rightHandler, true);
	}

	@Deprecated
	public ToolbarViewModel(String title, String leftText, ClickListener clickHandler) {
		this(title, leftText, clickHandler, true);
	}

	@Deprecated
	public ToolbarViewModel(String title, String leftText, ClickListener clickHandler, boolean enabled) {
		// There is no right text or right handler: both are passed as null.
		this(title, leftText, null, 0, 0,clickHandler, null, enabled);
	}

	public ObservableField<ClickListener> getHandler() {
		return handler;
	}

	public void setHandler(ClickListener handler) {
		this.handler.set(handler);
	}

	public void setPrimaryColor(int primaryColor) {
		this.primaryColor.set(primaryColor);
	}

	public void setHintColor(int hintColor) {
		this.hintColor.set(hintColor);
	}

	public ObservableField<CustomTabEntity> getTabItem() {
		return tabItem;
	}

	public void setTabItem(ObservableField<CustomTabEntity> tabItem) {
		this.tabItem = tabItem;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public ObservableField<Integer> getRightColor() {
		return rightColor;
	}

	public void setRightColor(Integer rightColor) {
		this.rightColor.set(rightColor);
	}

	public String getTitle() {
		return title;
	}

	/**
	 * title is a plain String, so changing it fires no change notice.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public ObservableField<String> getRightText() {
		return rightText;
	}

	public ObservableField<String> getLeftText() {
		return leftText;
	}

	/**
	 * Replaces the field instead of calling set, so bindings holding the old field get no change
	 * notice; setEnabled and setTabItem work the same way.
	 */
	public void setLeftText(ObservableField<String> leftText) {
		this.leftText = leftText;
	}

	public void setRightText(String rightText) {
		this.rightText.set(rightText);
	}

	public ClickListener getClickHandler() {
		return clickHandler;
	}

	public void setClickHandler(ClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	public ObservableField<Boolean> getEnabled() {
		return enabled;
	}

	public void setEnabled(ObservableField<Boolean> enabled) {
		this.enabled = enabled;
	}

	public ObservableField<Integer> getRightIcon() {
		return rightIcon;
	}

	public void setRightIcon(Integer rightIcon) {
		this.rightIcon.set(rightIcon);
	}

	public void setTextColor(Integer textColor) {
		this.textColor.set(textColor);;
	}

	public static class Builder{
		/**
		 * Builder defaults mirror the model's declared defaults for background, back icon, title
		 * color and text color; the other ints start at 0.
		 */
		public int background = R.drawable.text_999999_5ba8ff_selector;//选择的背景图片
		public int backIcon = R.drawable.ic_back;
		public int titleColor = R.color.tc_333333;
		public int leftIcon ;//左侧的Icon
		private int rightIcon;
		public String leftText;
		private String rightText;
		public int rightColor;
		private String title;
		private ClickListener clickHandler;
		public ClickListener handler;
		/**
		 * Unlike the deprecated constructors, which pass true, enabled starts false here, so
		 * enabled(true) must be called to build an enabled toolbar.
		 */
		private boolean enabled;
		private boolean showLine;
		public boolean selected;
		//textColor为选中后的文字颜色
		private int textColor = R.color.tc_333333;
		private int primaryColor,hintColor;
		/**
		 * Created once and never reassigned, so the null check in build always passes and every
		 * model built from this Builder shares this same field.
		 */
		private ObservableField<CustomTabEntity> tabItem = new ObservableField<>();

		public Builder rightIcon(int rightIcon) {
			this.rightIcon = rightIcon;
			return this;
		}

		public Builder selected(boolean selected){
			this.selected = selected;
			return this;
		}

		public Builder background(int background) {
			this.background = background;
			return this;
		}

		public Builder textColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Builder backIcon(int backIcon) {
			this.backIcon = backIcon;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder leftText(String leftText) {
			this.leftText = leftText;
			return this;
		}

		public Builder titleColor(int titleColor) {
			this.titleColor = titleColor;
			return this;
		}

		public Builder rightText(String rightText) {
			this.rightText = rightText;
			return this;
		}

		public Builder rightColor(int rightColor) {
			this.rightColor = rightColor;
			return this;
		}

		public Builder leftIcon(int leftIcon) {
			this.leftIcon = leftIcon;
			return this;
		}

		public Builder clickHandler(ClickListener clickHandler) {
			this.clickHandler = clickHandler;
			return this;
		}

		public Builder tabItem(CustomTabEntity tabItem) {
			this.tabItem.set(tabItem);
			return this;
		}

		public Builder primaryColor(int primaryColor) {
			this.primaryColor = primaryColor;
			return this;
		}

		public Builder hintColor(int hintColor) {
			this.hintColor = hintColor;
			return this;
		}

		public Builder handler(ClickListener handler) {
			this.handler = handler;
			return this;
		}

		public Builder setShowLine(boolean showLine) {
			this.showLine = showLine;
			return this;
		}

		public Builder enabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public ToolbarViewModel build() {
			ToolbarViewModel model = new ToolbarViewModel(background, backIcon, title, leftText, titleColor, rightText, rightIcon, textColor, rightColor, leftIcon, clickHandler, handler, enabled);
			// Selection and the divider flag are not constructor arguments, so they are applied
			// after construction.
			model.setSelected(selected);
			model.showLine = showLine;

			if (tabItem != null) {
				model.setTabItem(tabItem);
			}

			// Zero means not set: e.g. if primaryColor is never called, the model keeps its
			// R.color.colorPrimary default.
			if (primaryColor != 0) {
				model.setPrimaryColor(primaryColor);
			}
			if (hintColor != 0) {
				model.setHintColor(hintColor);
			}
			return model;
		}
	}
}
