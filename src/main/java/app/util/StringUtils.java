/*
 * Static helpers for building strings, wrapping an error as a RemoteException, reading a service
 * from a Parcel, and putting into a map after checks. Most methods just concatenate their
 * arguments, either with + or with a StringBuilder. The capacity argument only presizes the buffer
 * and does not limit the result.
 */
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
     * String.valueOf turns null into "null", so a null text counts as 4 before adding extra.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment goes through string concatenation, so its toString is used, and a null
        // fragment becomes the text null.
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(String text, int number) {
        // concatInt("item", 3) returns "item3".
        return text + number;
    }

    public static String buildString3(int capacity, String text, int number) {
        // buildString3(8, "n=", -1) returns "n=-1". A negative capacity makes StringBuilder throw
        // NegativeArraySizeException.
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String buildString5(int capacity, String text, int number, String text2, int number2) {
        return new StringBuilder(capacity).append(text).append(number).append(text2).append(number2).toString();
    }

    public static String buildString3s(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String buildString4(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static StringBuilder newBuilder4(int capacity, String first, String second, String third, String fourth) {
        // Returns the builder, not a String, so the caller can keep appending.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilder(String text) {
        // A null text appends the four characters null.
        return new StringBuilder().append(text);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * The error is passed to g.c; the returned RemoteException carries neither the tag nor the
     * cause.
     */
    public static RemoteException remoteError(String tag, Throwable error) {
        g.c(tag, error);
        return new RemoteException();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder info, String message) {
        // info is changed in place and also returned as a String; the parser position comes before
        // the message.
        info.append(parser.getPositionDescription());
        info.append(message);
        return info.toString();
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder info) {
        // The view's toString is appended to the caller's builder, which keeps the change.
        info.append(recyclerView.toString());
        return info.toString();
    }

    public static d.e.b.d.c.a_2 readService(Parcel parcel) {
        d.e.b.d.c.a_2 service = d.e.b.d.c.a_2.a_3.a(parcel.readStrongBinder());
        // The parcel is recycled after the binder is read, so the caller must not use it again.
        parcel.recycle();
        return service;
    }

    /**
     * Both a81.a null checks run before the put, so the map is left unchanged if either one
     * throws.
     */
    public static void putValidated(String checked, String checkedName, an1 checkedValue, String checkedValueName, LinkedHashMap map, String key, an1 value) {
        a81.a(checked, checkedName);
        a81.a(checkedValue, checkedValueName);
        map.put(key, value);
    }
}
