package com.prinetra.university.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.common_work.constant.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Screen sizes, the soft keyboard, window dimming and the state of screens and the network.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Dims (alpha below 1) or restores (1) the window behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void hideSoftInput(View view) {
        hideSoftInput(view.getContext(), view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the raw screen point (x, y) falls inside the view. */
    public static boolean isPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** False for a missing context and for a screen that is finishing or gone. */
    public static boolean isContextValid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context || base == null) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- Exam regions ("kq") and the exam modes they imply ----

    /** Jiangsu's exam-region code: a new-gaokao region (one of physics/history, two of the rest). */
    public static final String KQ_JIANGSU = "11";

    private static String storedKq(Context context) {
        return PreferenceUtils.getInstance(context).getString("kq", "15");
    }

    /** The name that {@link Constants#areaArray} gives the exam-region code, or "" when it names none. */
    public static String getProvinceName(String code) {
        for (String[] item : Constants.areaArray) {
            if (item[0].equals(code)) {
                return item[1];
            }
        }
        return "";
    }

    /** The code of the exam region's name, or "" when {@link Constants#areaArray} has no such name. */
    public static String getProvinceCode(String name) {
        for (String[] item : Constants.areaArray) {
            if (item[1].equals(name)) {
                return item[0];
            }
        }
        return "";
    }

    /** Stores the picked area as the exam region the app works in. */
    public static void saveArea(String area) {
        com.prinetra.baselibrary.utils.SPUtils.getInstance().put("kq", getProvinceCode(area));
    }

    /**
     * A new-gaokao region: grades and ranks carry selected subjects instead of arts/science (Jiangsu
     * and Zhejiang; Shanghai's lists take their own branch, {@link #isXgkListMode}).
     */
    public static boolean isXgk(String kq) {
        return KQ_JIANGSU.equals(kq) || "浙江".equals(getProvinceName(kq));
    }

    public static boolean isXgk(Context context) {
        return isXgk(storedKq(context));
    }

    /** A region whose users may keep more grades (5 instead of 3; 15 instead of 10 for VIP). */
    public static boolean isSpecialKq(String kq) {
        return KQ_JIANGSU.equals(kq);
    }

    public static boolean isSpecialProvince(Context context) {
        return isSpecialKq(storedKq(context));
    }

    public static boolean isZhejiang(Context context) {
        return "浙江".equals(getProvinceName(storedKq(context)));
    }

    public static boolean isShanghai(Context context) {
        return "上海".equals(getProvinceName(storedKq(context)));
    }

    /** Forms list colleges (no majors picked) in these regions (Shanghai): the batch picks the college only. */
    public static boolean isCollegeMode(String kq) {
        return "上海".equals(getProvinceName(kq));
    }

    /** Forms are filled by a college's major groups: new-gaokao regions. */
    public static boolean isMajorGroupMode(String kq) {
        return isXgk(kq);
    }

    /** Forms are filled major by major (Zhejiang's major-plus-college form). */
    public static boolean isMajorFormProvince(String kq) {
        return "浙江".equals(getProvinceName(kq));
    }

    /** The univ list of a new-gaokao region searches majors; other regions search universities. */
    public static boolean isMajorSearchRegion(String kq) {
        return isMajorFormProvince(kq);
    }

    public static boolean isUnivSearchRegion(String kq) {
        return isCollegeMode(kq);
    }

    /** A category that is graded the new way (by subjects, sent as wl 1). */
    public static boolean isNewModeCategory(String category) {
        return category != null && category.contains("物理");
    }

    public static boolean isBatchHidden(Context context) {
        return isZhejiang(context);
    }

    public static boolean isSecondBatchTip(Context context) {
        return isShanghai(context);
    }

    public static boolean isXgkListMode(Context context) {
        return isShanghai(context);
    }

    public static boolean isMajorPickerShown(Context context) {
        return isZhejiang(context);
    }

    public static boolean isMarksShown(Context context) {
        return !isZhejiang(context);
    }

    /** The univ list hides its type action where it offers the major picker instead. */
    public static boolean isTypeActionHidden(Context context) {
        return isZhejiang(context);
    }

    /** Universities open through the univ component (its batch-plan page) in Zhejiang. */
    public static boolean isComponentMode(Context context) {
        return isZhejiang(context);
    }

    /** Forms are filled on the self-fill screen where a target form exists: Zhejiang and Shanghai. */
    public static boolean isSelfFormMode(Context context) {
        return isZhejiang(context) || isShanghai(context);
    }

    /** The match screen's tabs carry the match titles in Zhejiang, the home titles elsewhere. */
    public static boolean useMatchTabTitles(Context context) {
        return isZhejiang(context);
    }

    public static boolean useHomeTabTitles(Context context) {
        return !useMatchTabTitles(context);
    }

    // ---- Arts/science and subjects ----

    public static String getWlName(String wl) {
        for (String[] item : Constants.WL_OPTIONS) {
            if (item[0].equals(wl)) {
                return item[1];
            }
        }
        return "";
    }

    public static String getSubjectName(String id) {
        for (String[] item : Constants.XGK_SUBJECTS) {
            if (item[0].equals(id)) {
                return item[1];
            }
        }
        return "";
    }

    public static IdAndName getIdAndName(String id) {
        return new IdAndName(id, getSubjectName(id));
    }

    public static List<IdAndName> getIdAndNameList(String... ids) {
        List<IdAndName> list = new ArrayList<>();
        for (String id : ids) {
            list.add(getIdAndName(id));
        }
        return list;
    }

    /** The subjects a new-gaokao grade can carry. */
    public static List<IdAndName> getSubjects() {
        List<IdAndName> list = new ArrayList<>();
        for (String[] item : Constants.XGK_SUBJECTS) {
            list.add(new IdAndName(item[0], item[1]));
        }
        return list;
    }

    /** The subjects a grade or rank has selected ("1"), by name, joined with commas (or "+"). */
    public static String getSubjectText(GradeRankManage g, boolean plus) {
        String[] flags = {g.getWuli(), g.getLs(), g.getHx(), g.getSw(), g.getZz(), g.getDl(), g.getJs()};
        String[] ids = {"wuli", "ls", "hx", "sw", "zz", "dl", "js"};
        List<IdAndName> selected = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if ("1".equals(flags[i])) {
                selected.add(getIdAndName(ids[i]));
            }
        }
        return getSubjectListText(selected, plus);
    }

    /** The subjects' names joined with commas (or "+"). */
    public static String getSubjectListText(List<IdAndName> subjects, boolean plus) {
        StringBuilder sb = new StringBuilder();
        for (IdAndName subject : subjects) {
            if (sb.length() > 0) {
                sb.append(plus ? "+" : ",");
            }
            sb.append(subject.getName());
        }
        return sb.toString();
    }

    /** The subjects a rank of a batch without a subject choice carries: none. */
    public static List<IdAndName> getDefaultSubjects() {
        return new ArrayList<>();
    }

    /** A subject's flag as the server takes it: "1" when the subject with this id is chosen, else "0". */
    public static String joinByKey(List<IdAndName> subjects, String key) {
        for (IdAndName subject : subjects) {
            if (key.equals(subject.getId())) {
                return "1";
            }
        }
        return "0";
    }

    /** The school year of a grade code: 1, 2 or 3 for the three senior-high years, "" for none. */
    public static String getGradeText(String grade) {
        return "1".equals(grade) ? "高一" : "2".equals(grade) ? "高二" : "3".equals(grade) ? "高三" : "";
    }

    /** A university's type as shown: the server's value, or "-" for none. */
    public static String formatType(String type) {
        return formatValue(type);
    }

    /** A university's levels (the server's comma-separated list) as shown, space-separated; "-" for none. */
    public static String formatLevel(String level) {
        return formatValue(level == null ? null : level.replace(",", " ").trim());
    }

    public static String getGenderText(String gender) {
        return "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "";
    }

    // ---- Text checks and formats ----

    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\uD800-\\uDFFF]");
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    public static boolean containsEmoji(String text) {
        return text != null && EMOJI.matcher(text).find();
    }

    public static boolean containsSpecialChars(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }

    /** A name with an emoji or a special character. */
    public static boolean hasIllegalChar(String text) {
        return containsEmoji(text) || containsSpecialChars(text);
    }

    /** The value, or "-" for none. */
    public static String formatValue(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long seconds) {
        return formatTime("yyyy-MM-dd HH:mm", seconds);
    }

    public static String formatTime(String pattern, long seconds) {
        return formatDate(pattern, seconds * 1000);
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Text scale for a screen: 1 at the 360 dp width the layouts are drawn for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales the text of every TextView in the layout to the screen's width, from the size each
     * had when first scaled, so that scaling a layout again (a recycled row) changes nothing.
     */
    public static void scaleLayout(ViewGroup layout, int widthPixels) {
        float scale = widthPixels / (DESIGN_WIDTH_DP * layout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                scaleLayout((ViewGroup) child, widthPixels);
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                Object original = textView.getTag(R.id.tag_original_text_size);
                if (original == null) {
                    original = textView.getTextSize();
                    textView.setTag(R.id.tag_original_text_size, original);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) original * scale);
            }
        }
    }

    /** The faces that a post's "[name]" codes stand for, by code; the app ships no face set. */
    public static Map<String, String> getFaceMap() {
        return new HashMap<>();
    }

    /** Puts a shortcut to the app, with the given icon and name, on the home screen. */
    public static void createShortcut(Activity activity, int iconRes, int nameRes) {
        android.content.Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return;
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, "launcher")
                .setIcon(IconCompat.createWithResource(activity, iconRes))
                .setShortLabel(activity.getString(nameRes))
                .setIntent(launch.setAction(android.content.Intent.ACTION_MAIN))
                .build();
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
    }

    /** Disables the view for the given time after a click. */
    public static void preventDoubleClick(final TextView view, long millis) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, millis);
    }

    /** Opens a QQ chat with the given number; a toast says so where no QQ is installed. */
    public static void openQqChat(Activity activity, String qq) {
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, "QQ: " + qq, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
