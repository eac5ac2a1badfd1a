/*
 * Base for session objects; each instance gets a random int id when it is constructed.
 */
package app.translate.result;

import java.util.Random;
import java.util.UUID;

public abstract class BaseSession {
    public int sessionId;

    public BaseSession(int sessionType){
        this(sessionType, 3600);
    }

    public BaseSession(int sessionType, long expiredSecondsSinceMidnight){
        long secondsSinceMidnight = (System.currentTimeMillis()) / 1000;
        Random r = new Random(System.currentTimeMillis());
        int randomSeed = Math.abs(r.nextInt());

        // The id is the hashCode of a random UUID, so it can be negative, and two sessions can end
        // up with the same id.
        sessionId = (UUID.randomUUID().hashCode());
    }

    public int getSessionId(){
        return sessionId;
    }
}
