package androidx.lifecycle;

/** Stand-in for AndroidX LifecycleOwner (shrunk name androidx.lifecycle.i_2), used only as a type. */
public interface i_2 {
}
