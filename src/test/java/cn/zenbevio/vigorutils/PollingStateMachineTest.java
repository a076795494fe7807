/*
 * Checks that the polling singleton runs a task about every five seconds, stops after clearPool,
 * and that clearPool drops the instance so getInstance builds a new one.
 */
package cn.zenbevio.vigorutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.zenrotra.cjmcommonsdk.http.PollingStateMachine;

import org.junit.Test;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class PollingStateMachineTest {

    @Test
    public void runsEveryFiveSecondsUntilCleared() throws Exception {
        final long start = System.nanoTime();
        final List<Long> runs = new CopyOnWriteArrayList<>();
        PollingStateMachine machine = PollingStateMachine.getInstance();
        machine.execute(new TimerTask() {
            @Override
            public void run() {
                runs.add((System.nanoTime() - start) / 1000000);
            }
        });
        // In 11 s, runs are expected near 5000 and 10000 ms; a third would fall near 15000.
        Thread.sleep(11000);
        machine.clearPool();
        assertEquals(2, runs.size());
        assertTrue(runs.get(0) >= 5000 && runs.get(0) < 6000);
        assertTrue(runs.get(1) >= 10000);
        // Waiting past when a third run would come shows clearPool stopped it.
        Thread.sleep(5000);
        assertEquals(2, runs.size());
        assertNotSame(machine, PollingStateMachine.getInstance());
    }
}
