package app.widget;

/** View ids of one row of the rich today widget. */
public final class RichCellIds {
    public final int accentId;
    public final int containerId;
    public final int nameId;
    public final int roomId;
    public final int teacherId;
    public final int timeId;

    public RichCellIds(int accentId, int containerId, int nameId, int roomId, int teacherId, int timeId) {
        this.accentId = accentId;
        this.containerId = containerId;
        this.nameId = nameId;
        this.roomId = roomId;
        this.teacherId = teacherId;
        this.timeId = timeId;
    }

    public final int readAccentId() {
        return this.accentId;
    }

    public final int readContainerId() {
        return this.containerId;
    }

    public final int readNameId() {
        return this.nameId;
    }

    public final int readRoomId() {
        return this.roomId;
    }

    public final int readTeacherId() {
        return this.teacherId;
    }

    public final int readTimeId() {
        return this.timeId;
    }
}
