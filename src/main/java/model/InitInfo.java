package model;

/** What a push channel is started with, as InitCallback receives it. */
public class InitInfo {
}
