/*
 * Bundles six integer ids naming the parts of one row: container, time, accent, name, badge and
 * room. It is an immutable value type: equality, hashing and the text form cover all six fields,
 * copy builds a changed instance, and the component and read accessors return the fields.
 */
package app.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TodayRowIds {
    public final int containerId;

    public final int timeId;

    public final int accentId;
    public final int nameId;

    public final int badgeId;

    public final int roomId;

    /**
     * Stores the ids exactly as passed, with no range or uniqueness check.
     */
    public TodayRowIds(int containerId, int timeId, int accentId, int nameId, int badgeId, int roomId) {
        this.containerId = containerId;
        this.timeId = timeId;
        this.accentId = accentId;
        this.nameId = nameId;
        this.badgeId = badgeId;
        this.roomId = roomId;
    }

    /**
     * component1 to component6 follow constructor order, which positional destructuring relies on.
     */
    public final int component1() {
        return this.containerId;
    }

    public final int component2() {
        return this.timeId;
    }

    public final int component3() {
        return this.accentId;
    }

    public final int component4() {
        return this.nameId;
    }

    public final int component5() {
        return this.badgeId;
    }

    public final int component6() {
        return this.roomId;
    }

    @NotNull
    public final TodayRowIds copy(int containerId, int timeId, int accentId, int nameId, int badgeId, int roomId) {
        return new TodayRowIds(containerId, timeId, accentId, nameId, badgeId, roomId);
    }

    /**
     * The read accessors return the same values as the matching component methods.
     */
    public final int readAccentId() {
        return this.accentId;
    }

    public final int readBadgeId() {
        return this.badgeId;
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

    public final int readTimeId() {
        return this.timeId;
    }

    /**
     * Folds the six ids in constructor order with the multiplier 31, so instances that are equal
     * under equals hash alike.
     */
    @Override
    public int hashCode() {
        return (((((((((Integer.hashCode(this.containerId) * 31) + Integer.hashCode(this.timeId)) * 31) + Integer.hashCode(this.accentId)) * 31) + Integer.hashCode(this.nameId)) * 31) + Integer.hashCode(this.badgeId)) * 31) + Integer.hashCode(this.roomId);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints all six ids by name in constructor order.
        return "TodayRowIds(containerId=" + this.containerId + ", timeId=" + this.timeId + ", accentId=" + this.accentId + ", nameId=" + this.nameId + ", badgeId=" + this.badgeId + ", roomId=" + this.roomId + ")";
    }

    /**
     * A set mask bit keeps the receiver's field in place of the argument: 1 containerId, 2 timeId,
     * 4 accentId, 8 nameId, 16 badgeId, 32 roomId. Example: mask 33 keeps containerId and roomId
     * and takes the other four ids from the arguments.
     */
    public static TodayRowIds copy$default(TodayRowIds todayRowIds, int containerId, int timeId, int accentId, int nameId, int badgeId, int roomId, int mask, Object unused) {
        if ((mask & 1) != 0) {
            containerId = todayRowIds.containerId;
        }
        if ((mask & 2) != 0) {
            timeId = todayRowIds.timeId;
        }
        if ((mask & 4) != 0) {
            accentId = todayRowIds.accentId;
        }
        if ((mask & 8) != 0) {
            nameId = todayRowIds.nameId;
        }
        if ((mask & 16) != 0) {
            badgeId = todayRowIds.badgeId;
        }
        if ((mask & 32) != 0) {
            roomId = todayRowIds.roomId;
        }
        return todayRowIds.copy(containerId, timeId, accentId, nameId, badgeId, roomId);
    }

    /**
     * Equal only to another TodayRowIds whose six ids all match.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TodayRowIds)) {
            return false;
        }
        TodayRowIds todayRowIds = (TodayRowIds) other;
        return this.containerId == todayRowIds.containerId && this.timeId == todayRowIds.timeId && this.accentId == todayRowIds.accentId && this.nameId == todayRowIds.nameId && this.badgeId == todayRowIds.badgeId && this.roomId == todayRowIds.roomId;
    }
}
