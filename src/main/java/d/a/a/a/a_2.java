/*
 * Holds one string, set on the public field and read back by a().
 */
package d.a.a.a;

public final class a_2 {

   public String a;

   public a_2(l marker) {
   }

   public final String a() {
      return a;
   }

}
