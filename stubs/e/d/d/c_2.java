package e.d.d;

/** Stand-in for a shrunk settings class: S2() is the feed cache lifetime in minutes. */
public class c_2 {
  public static int S2() {
    return 60;
  }
}
