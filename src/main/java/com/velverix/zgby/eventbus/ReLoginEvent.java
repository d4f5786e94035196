package com.velverix.zgby.eventbus;

public class ReLoginEvent {
}
