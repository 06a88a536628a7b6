package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import d.d.j0.i.g;
import d.e.b.d.f.a.a81;
import d.e.b.d.f.a.an1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * String.valueOf turns null into "null", so a null str counts as 4 before adding i.
     */
    public static int lengthPlus(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    /**
     * The int is only the builder's initial capacity; it never appears in the output.
     */
    public static String buildString3(int i, String s, int v) {
        return new StringBuilder(i).append(s).append(v).toString();
    }

    public static String buildString5(int i, String s, int v, String s1, int v1) {
        return new StringBuilder(i).append(s).append(v).append(s1).append(v1).toString();
    }

    public static String buildString3s(int i, String s, String s1) {
        return new StringBuilder(i).append(s).append(s1).toString();
    }

    public static String buildString4(int i, String s, String s1, String s2) {
        return new StringBuilder(i).append(s).append(s1).append(s2).toString();
    }

    public static StringBuilder newBuilder4(int i, String s, String s1, String s2, String s3) {
        return new StringBuilder(i).append(s).append(s1).append(s2).append(s3);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder concatBuilder(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    /**
     * Logs the cause through g.c, then returns a RemoteException without the cause attached; the
     * caller throws it.
     */
    public static RemoteException remoteError(String tag, Throwable error) {
        g.c(tag, error);
        return new RemoteException();
    }

    /**
     * Appends the parser position before the message, so the result reads position then message.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder info, String message) {
        info.append(parser.getPositionDescription());
        info.append(message);
        return info.toString();
    }

    public static String appendViewInfo(RecyclerView layoutManager, StringBuilder predicate) {
        predicate.append(layoutManager.toString());
        return predicate.toString();
    }

    /**
     * Recycles the parcel after reading, so the caller must not use it again.
     */
    public static d.e.b.d.c.a_2 readService(Parcel parcel) {
        d.e.b.d.c.a_2 service = d.e.b.d.c.a_2.a_3.a(parcel.readStrongBinder());
        parcel.recycle();
        return service;
    }

    /**
     * Both a81.a checks run before the put, so the map is left unchanged if either one throws.
     */
    public static void putValidated(String value, String toValidate, an1 headers, String buildResponse, LinkedHashMap url, String content, an1 context) {
        a81.a(value, toValidate);
        a81.a(headers, buildResponse);
        url.put(content, context);
    }
}
