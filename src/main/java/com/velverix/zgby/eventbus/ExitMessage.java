/*
 * An empty type. An event of this class carries no data, so subscribers react to its type alone.
 */
package com.velverix.zgby.eventbus;

public class ExitMessage {
}
