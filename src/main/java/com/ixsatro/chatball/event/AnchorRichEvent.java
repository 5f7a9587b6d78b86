/*
 * Adds nothing to AnchorRankingEvent; its own type marks rich-list results.
 */
package com.ixsatro.chatball.event;

public class AnchorRichEvent extends AnchorRankingEvent {
	//土豪榜
}
