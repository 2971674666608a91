// Stand-in for Basic4Android's HttpUtils2 service; the app names it only as a field type.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
