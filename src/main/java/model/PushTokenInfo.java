package model;

/** A channel's push token, as TokenCallback receives it. */
public class PushTokenInfo {
}
