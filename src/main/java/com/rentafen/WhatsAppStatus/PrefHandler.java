/*
 * Stores and returns ad unit IDs for banner, interstitial and native ads in a private
 * SharedPreferences file named "LSC". Each of the six keys has a getter that returns null when
 * nothing is stored and a setter that writes with commit, so the value is on disk before the
 * setter returns. Callers create a new PrefHandler and read an ID when they are about to load an
 * ad.
 */
package com.rentafen.WhatsAppStatus;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHandler {
    Context _context;
    /**
     * Created once in the constructor and shared by every setter.
     */
    SharedPreferences.Editor edtwhatssaver;


    SharedPreferences whatssaverpref;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "LSC";


    /**
     * Any exception is printed and swallowed, leaving the fields null, so later getter or setter
     * calls would then throw NullPointerException.
     */
    public PrefHandler(Context context) {
        try {
            this._context = context;


            whatssaverpref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
            edtwhatssaver = whatssaverpref.edit();
            edtwhatssaver.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Facebook InterstialId
    public String getFacebookInterstial() {
        // Returns null until setFacebookInterstial has stored a value.
        return whatssaverpref.getString("FBInterstial", null);
    }

    public void setFacebookInterstial(String FBInterstial) {

        edtwhatssaver.putString("FBInterstial", FBInterstial);
        // commit writes synchronously and returns whether the write succeeded; that result is not
        // checked here or in the other setters.
        edtwhatssaver.commit();
    }

    // Facebook BannerId
    public String getFacebookBanner() {
        return whatssaverpref.getString("FBBanner", null);
    }

    public void setFacebookBanner(String FBBanner) {
        edtwhatssaver.putString("FBBanner", FBBanner);
        edtwhatssaver.commit();
    }

    //  AdmobInterstial
    public String getAdmobInterstial() {
        return whatssaverpref.getString("AdmobInterstial", null);
    }

    public void setAdmobInterstial(String AdmobInterstial) {
        edtwhatssaver.putString("AdmobInterstial", AdmobInterstial);
        edtwhatssaver.commit();
    }

    //  AdmobBanner
    public String getAdmobBanner() {
        return whatssaverpref.getString("AdmobBanner", null);
    }

    public void setAdmobBanner(String AdmobBanner) {
        edtwhatssaver.putString("AdmobBanner", AdmobBanner);
        edtwhatssaver.commit();
    }

    //  AdmobNative
    public String getAdmobNative() {
        return whatssaverpref.getString("AdmobNative", null);
    }

    public void setAdmobNative(String AdmobNative) {
        edtwhatssaver.putString("AdmobNative", AdmobNative);
        edtwhatssaver.commit();
    }

    //  FacebookNative
    public String getFBNative() {
        return whatssaverpref.getString("FBNative", null);
    }

    public void setFBNative(String FBNative) {
        edtwhatssaver.putString("FBNative", FBNative);
        edtwhatssaver.commit();
    }
}
