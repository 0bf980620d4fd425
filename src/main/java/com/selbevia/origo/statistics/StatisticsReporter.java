/*
 * Declares a statistics reporter's operations: initialisation, setting the mobile keys object and
 * a session name, logging and removing events or messages, counting sessions and flushing.
 */
package com.selbevia.origo.statistics;

import com.selbevia.origo.api.OrigoMobileKeys;

public interface StatisticsReporter
{
	public void init() ;
	
	public void setMobileKeys(OrigoMobileKeys mobileKeys) ;
	
	public void setSessionName(String sessionName) ;
	
	public void logEvent(StatisticsEvent event) ;
	
	public void removeEvent(StatisticsEvent event) ;
	
	public void removeEventsOfType(StatisticsEvent.EventType eventsType) ;
	
	public void logMessage(String message) ;
	
	public int getSessionCount() ;
	
	public void flush() ;
}
