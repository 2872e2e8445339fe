package com.pelteria.mobility.cariqlib.renderer.enhancer;

import static org.junit.Assert.assertEquals;

import com.pelteria.mobility.cariqlib.renderer.GeoBit;
import com.pelteria.mobility.cariqlib.renderer.GeoBitList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import start.AppHost;

/** The replay's rules: its points between two drive points, and their snapping onto a road. */
@RunWith(RobolectricTestRunner.class)
public class EnhancerTest {

    private static final long T0 = 1700000000000L;

    @Test
    public void interpolationFillsEvery125MsAndEndsOnTheNextPoint() throws Exception {
        GeoBitList out = new InterpolationEnhancer(1.0, 125).enhance(list(bit(18.50, 0, 0), bit(18.51, 10000, 40)));

        assertEquals(81, out.getSize());
        GeoBit middle = out.getList().get(40);
        assertEquals(18.505, middle.getLatitude(), 1e-9);
        assertEquals(20.0, middle.getSpeed(), 1e-9);
        assertEquals(T0 + 5000, middle.getTime().getTime());
        assertEquals(18.51, out.getTail().getLatitude(), 1e-9);
        assertEquals(40.0, out.getTail().getSpeed(), 1e-9);
    }

    @Test
    public void aFasterScaleGivesFewerStepsAndAPointCloserThanAStepIsDropped() throws Exception {
        InterpolationEnhancer enhancer = new InterpolationEnhancer(1.0, 125);
        enhancer.setScale(2);
        assertEquals(41, enhancer.enhance(list(bit(18.50, 0, 0), bit(18.51, 10000, 40))).getSize());

        GeoBitList out = new InterpolationEnhancer(1.0, 125).enhance(list(bit(18.50, 0, 0), bit(18.5001, 100, 5), bit(18.51, 10000, 40)));
        assertEquals(1 + 79, out.getSize());
        assertEquals(T0 + 100 + 9900 / 79, out.getList().get(1).getTime().getTime());
    }

    @Test
    public void snappedPositionsTakeSpeedsAndTimesSpreadBetweenTheEnds() throws Exception {
        GeoBitList snapped = list(bit(18.500, -1, 0), bit(18.502, -1, 0), bit(18.507, -1, 0), bit(18.509, -1, 0), bit(18.510, -1, 0));

        GeoBitList out = new ValueInterpolationEnhancer(snapped).enhance(list(bit(18.50, 0, 0), bit(18.51, 60000, 40)));

        assertEquals(5, out.getSize());
        assertEquals(18.507, out.getList().get(2).getLatitude(), 1e-9);
        assertEquals(20.0, out.getList().get(2).getSpeed(), 1e-9);
        assertEquals(T0 + 45000, out.getList().get(3).getTime().getTime());
    }

    @Test
    public void withoutTheRoadsServiceTheDrivenPointsStayAndOnePointGivesNothing() throws Exception {
        AppHost.backend();
        CompositeSnapValueEnhancer enhancer = new CompositeSnapValueEnhancer(new SnapEnhancer("key", "TEST"));

        assertEquals(0, enhancer.enhance(list(bit(18.50, 0, 0))).getSize());
        GeoBitList out = enhancer.enhance(list(bit(18.50, 0, 0), bit(18.505, 30000, 30), bit(18.51, 60000, 40)));
        assertEquals(3, out.getSize());
        assertEquals(18.505, out.getList().get(1).getLatitude(), 1e-9);
        assertEquals(20.0, out.getList().get(1).getSpeed(), 1e-9);
    }

    private static GeoBit bit(double latitude, long ms, double speed) {
        return new GeoBit(latitude, 73.80, ms < 0 ? null : new Date(T0 + ms), speed);
    }

    private static GeoBitList list(GeoBit... bits) {
        return new GeoBitList(new LinkedList<>(Arrays.asList(bits)));
    }
}
