package app.widget;

/** Where a course stands against the current time on the today list. */
public enum CourseStatus {
    UPCOMING,
    CURRENT,
    DONE
}
