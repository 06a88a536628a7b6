/*
 * Abstract type with a lookup by type string and a boolean query.
 */
package d.a.a.a;

public abstract class c_2 {

    public abstract h.a_2 a(String type);

    public abstract boolean a();

}
