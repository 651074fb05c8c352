package com.prinetra.university.common_work.bean;

import android.content.Context;
import android.text.TextUtils;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user, kept for the life of the process, with the user's grades and ranks as the
 * server last sent them (filled by {@link HttpRequests#fetchGradeRankWithCallback} and
 * {@link HttpRequests#fetchHpRankWithCallback}).
 */
public class UserInstance {
    private static final UserInstance INSTANCE = new UserInstance();

    private User user;
    private UserProfile profile;

    public List<GradeRankManage> gradeManages = new ArrayList<>();
    public List<GradeRankManage> rankManages = new ArrayList<>();
    public String kq;
    /** Grades the user may still add. */
    public int num;
    /** Ranks the user may still add. */
    public int num_rank;
    public YearBean yearBean = new YearBean();

    private GradeRankManage selectGrade;
    private GradeRankManage selectRank;
    /** Whether the grade and rank lists above are as the server last sent them. */
    private boolean gradesLoaded;
    private boolean ranksLoaded;

    /** Receives a list loaded by {@link #getGradeListByWork} or {@link #getRankListByWork}. */
    public interface MsgCaller<T> {
        void data(T t);

        void error(String msg);
    }

    public static UserInstance getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** The profile the server last sent; while there is none (logged out), an empty one that is not kept. */
    public UserProfile getProfile() {
        return profile != null ? profile : new UserProfile();
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public boolean hasProfile() {
        return profile != null;
    }

    public void logout() {
        user = null;
        profile = null;
        gradeManages = new ArrayList<>();
        rankManages = new ArrayList<>();
        selectGrade = null;
        selectRank = null;
        gradesLoaded = false;
        ranksLoaded = false;
    }

    /**
     * The grade in use: the one chosen, else the one that the server marks selected (status "1");
     * while none is held (no grade added yet), an empty one with no score that is not kept.
     */
    public GradeRankManage getSelectGrade() {
        GradeRankManage grade = heldGrade();
        if (grade == null) {
            grade = new GradeRankManage();
            grade.setGrade("");
            grade.setSelect_grade1("");
            grade.setSelect_grade2("");
        }
        return grade;
    }

    private GradeRankManage heldGrade() {
        return selectGrade != null ? selectGrade : selected(gradeManages);
    }

    public void setSelectGrade(GradeRankManage selectGrade) {
        this.selectGrade = selectGrade;
    }

    /** The rank in use: the one chosen, else the one that the server marks selected (status "1"). */
    public GradeRankManage getSelectRank() {
        return selectRank != null ? selectRank : selected(rankManages);
    }

    public void setSelectRank(GradeRankManage selectRank) {
        this.selectRank = selectRank;
    }

    /** The score of the grade in use, "" without one. */
    public String getKF() {
        GradeRankManage grade = heldGrade();
        return grade == null || grade.getGrade() == null ? "" : grade.getGrade();
    }

    /** The score as shown: in province "11" with both selection grades, as the score screens show it. */
    public String getKFShow() {
        GradeRankManage grade = heldGrade();
        if (grade != null && TextUtils.equals(kq, "11")) {
            return String.format("%s %s %s", getKF(), grade.getSelect_grade1(), grade.getSelect_grade2());
        }
        return getKF();
    }

    /** Arts or science ("wl") of the grade in use, "" without one. */
    public String getWL() {
        GradeRankManage grade = heldGrade();
        return grade == null || grade.getWl() == null ? "" : grade.getWl();
    }

    /**
     * The rank in use, "" without one. With {@code orStored}, a user without a rank record gets the
     * rank last stored on this device ("ranking"), as the rank screens save it.
     */
    public String getRANK(boolean orStored) {
        GradeRankManage rank = getSelectRank();
        if (rank != null && rank.getGrade() != null) {
            return rank.getGrade();
        }
        return orStored ? PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("ranking", "") : "";
    }

    /** Arts or science ("wl") of the rank in use, "" without one. */
    public String getRANKWL() {
        GradeRankManage rank = getSelectRank();
        return rank == null || rank.getWl() == null ? "" : rank.getWl();
    }

    /** Hands the grade list to the caller, loading it from the server first when it isn't loaded. */
    public void getGradeListByWork(Context context, final MsgCaller<List<GradeRankManage>> caller) {
        if (gradesLoaded) {
            caller.data(gradeManages);
            return;
        }
        HttpRequests.fetchGradeRankWithCallback(context, new ItemClickListener<Boolean>() {
            @Override
            public void onClick(Boolean ok) {
                gradesLoaded = ok;
                selectGrade = null;
                if (ok) {
                    caller.data(gradeManages);
                } else {
                    caller.error("");
                }
            }
        });
    }

    /** Hands the rank list to the caller, loading it from the server first when it isn't loaded. */
    public void getRankListByWork(Context context, final MsgCaller<List<GradeRankManage>> caller) {
        if (ranksLoaded) {
            caller.data(rankManages);
            return;
        }
        HttpRequests.fetchHpRankWithCallback(context, new ItemClickListener<Boolean>() {
            @Override
            public void onClick(Boolean ok) {
                ranksLoaded = ok;
                selectRank = null;
                if (ok) {
                    caller.data(rankManages);
                } else {
                    caller.error("");
                }
            }
        });
    }

    /** Drops the list that the given address answered, so the next request loads it again. */
    public void removeResult(String url) {
        if (url.endsWith("/getgrade")) {
            gradesLoaded = false;
        } else if (url.endsWith("/getranking")) {
            ranksLoaded = false;
        }
    }

    private static GradeRankManage selected(List<GradeRankManage> list) {
        if (list != null) {
            for (GradeRankManage item : list) {
                if ("1".equals(item.getStatus())) {
                    return item;
                }
            }
        }
        return null;
    }
}
