// Stand-in for the mobile ads SDK's mediation adapter creator (not served); the app passes one and nothing uses it.
package d.e.b.d.f.a;

public class i9 {
}
