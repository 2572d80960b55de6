/*
 * Saves the data of a multi-step form in the app's private SharedPreferences and reads it back,
 * storing one Gson JSON string per step under its own key. A lazily created singleton holds the
 * preferences, and init must supply them before any setter or getter runs, because only remove
 * checks for a missing store. Getters never return null: a missing entry, or an empty list, yields
 * a fresh object or list. clean drops all four step entries at once.
 */
package com.talvirio.hj.welfare.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alvilia.library.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvirio.hj.welfare.data.daoentry.AuthOrgInfo;
import com.talvirio.hj.welfare.data.daoentry.AuthUserInfo;
import com.talvirio.hj.welfare.data.daoentry.PublicGoodDesc;
import com.talvirio.hj.welfare.data.daoentry.PublicPersonInfo;

import java.util.ArrayList;
import java.util.List;

public class WelfareSputil {
    private static final String HOME_ADVERT = "home_advert";
    private static final String USER_ID = "user_id";

    /**
     * Created once by getInstance and never replaced afterwards.
     */
    private static WelfareSputil instance;
    private SharedPreferences sp;

    private String KEY_STEPONE = "STEPONE";
    private String KEY_STEPTWO = "STEPTWO";
    private String KEY_STEPTHREE_ORGAN = "THREE_ORGAN";
    private String KEY_STEPTHREE_PEOPLE = "THREE_PEOPLE";
    private final String defaultFlag = "wxy";


    /**
     * 单例模式
     */
    private WelfareSputil() {
    }

    public static WelfareSputil getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new WelfareSputil();
                }
            }

        }
        return instance;
    }

    /**
     * app入口处添加
     */
    public void init(Application application) {
        // The file is named after the package name and opened in private mode.
        sp = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    public void clean() {
        // Removes only the four step keys; any other entries in the same file stay.
        remove(KEY_STEPONE);
        remove(KEY_STEPTWO);
        remove(KEY_STEPTHREE_ORGAN);
        remove(KEY_STEPTHREE_PEOPLE);
    }

    /**
     * 第一步 数据
     *
     * @param stepOneData
     */
    public void setStepOneData(PublicPersonInfo stepOneData) {
        Gson gson = new Gson();
        String stringJson = gson.toJson(stepOneData);
        // apply writes to disk in the background, but a following get on the same
        // SharedPreferences already sees the new value.
        sp.edit().putString(KEY_STEPONE, stringJson).apply();
    }

    public PublicPersonInfo getStepOneData() {
        String stringJson = sp.getString(KEY_STEPONE, "");
        // An absent key yields "", which Gson parses to null, so a fresh PublicPersonInfo is
        // returned instead.
        PublicPersonInfo stepOneData = new Gson().fromJson(stringJson, PublicPersonInfo.class);
        if (stepOneData == null) {
            return new PublicPersonInfo();
        } else {
            // When getApplyrelation() is 0 and isPeopleFinish() is true, the five applyfactor
            // fields are filled from their apply counterparts; this changes only the returned
            // object, not the stored JSON.
            if (stepOneData.getApplyrelation() == 0 && stepOneData.isPeopleFinish()) {
                stepOneData.setApplyfactoridcart(stepOneData.getApplyidcard());
                stepOneData.setApplyfactorusername(stepOneData.getApplyusername());
                stepOneData.setApplyfactorphone(stepOneData.getApplyphone());
                stepOneData.setApplyfactoridcardfront(stepOneData.getApplyidcardfront());
                stepOneData.setApplyfactoridcardbehind(stepOneData.getApplyidcardbehind());
            }
            return stepOneData;
        }
    }

    /**
     * 第三步 机构
     *
     * @param stepThreeData
     */
    public void setStepThreeOrganData(List<AuthOrgInfo> stepThreeData) {
        Gson gson = new Gson();
        String stringJson = gson.toJson(stepThreeData);
        sp.edit().putString(KEY_STEPTHREE_ORGAN, stringJson).apply();
    }

    public ArrayList<AuthOrgInfo> getStepThreeOrganData() {
        String stringJson = sp.getString(KEY_STEPTHREE_ORGAN, "");
        // The TypeToken asks for a List, and Gson builds an ArrayList for it, so the assignment
        // holds.
        ArrayList<AuthOrgInfo> stepThreeOrganData = new Gson().fromJson(stringJson, new TypeToken<List<AuthOrgInfo>>() {
        }.getType());
        // A missing entry and a stored null or empty list all give a new empty ArrayList; saving
        // null writes "null", which reads back as null.
        if (stepThreeOrganData == null || stepThreeOrganData.size() == 0) {
            return new ArrayList<>();
        } else {
            return stepThreeOrganData;
        }
    }

    /**
     * 第三步 个人
     *
     * @param stepThreeData
     */
    public void setStepThreePeopleData(List<AuthUserInfo> stepThreeData) {
        Gson gson = new Gson();
        String stringJson = gson.toJson(stepThreeData);
        sp.edit().putString(KEY_STEPTHREE_PEOPLE, stringJson).apply();
    }

    public ArrayList<AuthUserInfo> getStepThreePeopleData() {
        String stringJson = sp.getString(KEY_STEPTHREE_PEOPLE, "");
        // Same handling as getStepThreeOrganData: missing, null or empty all become an empty list.
        ArrayList<AuthUserInfo> stepThreePeopleData = new Gson().fromJson(stringJson, new TypeToken<List<AuthUserInfo>>() {
        }.getType());
        if (stepThreePeopleData == null || stepThreePeopleData.size() == 0) {
            return new ArrayList<>();
        } else {
            return stepThreePeopleData;
        }
    }

    public void setStepTwoData(PublicGoodDesc stepTwoData) {
        Gson gson = new Gson();
        String stringJson = gson.toJson(stepTwoData);
        sp.edit().putString(KEY_STEPTWO, stringJson).apply();
    }

    public PublicGoodDesc getStepTwoData() {
        String stringJson = sp.getString(KEY_STEPTWO, "");
        PublicGoodDesc stepTwoData = new Gson().fromJson(stringJson, PublicGoodDesc.class);
        // A missing key falls back to a new PublicGoodDesc rather than null.
        if (stepTwoData == null) {
            return new PublicGoodDesc();
        } else {
            return stepTwoData;
        }
    }

    public void remove(String key) {
        // Skips silently when init has not run, so clean does nothing before init.
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            edit.apply();
        }
    }
}
