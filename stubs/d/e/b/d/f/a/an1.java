// Stand-in for a mobile ads SDK value type (not served); the app only passes it along.
package d.e.b.d.f.a;

public class an1 {
}
