/*
 * Holds one SVG-style path command letter with its numeric parameters, and replays arrays of such
 * segments onto an Android Path. applySegments walks the segments in order. It carries the current
 * point, the last control point and the contour start from one segment to the next, so relative
 * and smooth commands resolve against earlier ones. Elliptical arc commands go to arcTo, which
 * turns each arc into cubic Bezier curves. When the radii are too small to reach both end points,
 * arcTo calls itself again with enlarged radii.
 */
package unnamed;

import android.graphics.Path;

import java.util.Arrays;

public final class PathSegment {
    /**
     * An upper-case letter means absolute coordinates and a lower-case letter means relative ones
     * in applySegments.
     */
    public char command;

    /**
     * A flat list of numbers that applySegments reads in groups sized by command, for example 2
     * per point for L and 7 per arc for A.
     */
    public final float[] params;

    public PathSegment(char command, float[] params) {
        this.command = command;
        this.params = params;
    }

    public PathSegment(PathSegment copy) {
        this.command = copy.command;
        // The parameters are copied, so changing the copy's values leaves the source segment
        // unchanged.
        this.params = Arrays.copyOf(copy.params, copy.params.length);
    }

    /**
     * Appends an elliptical arc from (x0, y0) to (x1, y1) as cubic curves. theta is the ellipse
     * rotation in degrees, and largeArc and sweepArc choose one of the four candidate arcs as in
     * SVG arc commands. The first cubic starts at path's current point, which should already be (x0,
     * y0).
     */
    public static void arcTo(Path path, float x0, float y0, float x1, float y1, float rx, float ry, float theta,
                             boolean largeArc, boolean sweepArc) {
        double thetaRad = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaRad);
        double sinTheta = Math.sin(thetaRad);

        // Map both end points into the ellipse's unit-circle space.
        double x0p = (y0 * sinTheta + x0 * cosTheta) / rx;
        // This is a rotation by minus theta followed by division by the radius, so the ellipse
        // becomes a unit circle.
        double y0p = (y0 * cosTheta + -x0 * sinTheta) / ry;
        double x1p = (y1 * sinTheta + x1 * cosTheta) / rx;
        double y1p = (y1 * cosTheta + -x1 * sinTheta) / ry;

        // dx, dy is the chord between the mapped points and xm, ym is its midpoint. The centre
        // lies on the chord's perpendicular bisector.
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2.0;
        double ym = (y0p + y1p) / 2.0;
        double dsq = dy * dy + dx * dx;
        // Identical end points leave no arc to draw, so nothing is appended.
        if (dsq == 0.0) {
            return;
        }
        // For a chord of length d in unit space, disc is 1/d² − 1/4, and it is negative when d
        // exceeds the diameter 2. For example, d = 1 gives 0.75, which puts the centre √0.75 ≈
        // 0.866 away from the midpoint.
        double disc = 1.0 / dsq - 0.25;
        if (disc < 0.0) {
            // Radii are too small for the end points: scale them up and retry.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999);
            // Multiplying both radii by d/1.99999 shrinks the mapped chord to just under 2, so the
            // retried disc is slightly positive. Exactly 2 would give 0 in exact arithmetic, and
            // rounding could then make it negative.
            arcTo(path, x0, y0, x1, y1, rx * adjust, ry * adjust, theta, largeArc, sweepArc);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = dx * s;
        double sdy = s * dy;
        double cx;
        double cy;
        // Of the two possible centres on the bisector, one is used when largeArc equals sweepArc
        // and the mirrored one otherwise.
        if (largeArc == sweepArc) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }

        double startAngle = Math.atan2(y0p - cy, x0p - cx);
        double deltaAngle = Math.atan2(y1p - cy, x1p - cx) - startAngle;
        // If the raw angle difference runs against the requested sweep direction, a full turn is
        // added or subtracted. For example, sweepArc true with −π/2 becomes 3π/2.
        if (sweepArc != deltaAngle >= 0.0) {
            if (deltaAngle > 0.0) {
                deltaAngle -= 2 * Math.PI;
            } else {
                deltaAngle += 2 * Math.PI;
            }
        }

        // Center of the ellipse back in user space.
        double cxScaled = cx * rx;
        double cyScaled = cy * ry;
        double cxPrime = cxScaled * cosTheta - cyScaled * sinTheta;
        double cyPrime = cyScaled * cosTheta + cxScaled * sinTheta;

        // Approximate the arc with cubic Bezier segments of at most a quarter turn.
        int segments = (int) Math.ceil(Math.abs(deltaAngle * 4.0 / Math.PI));

        // These are the rotation's cosine and sine again, not those of the start angle.
        double cosStart = Math.cos(thetaRad);
        double sinStart = Math.sin(thetaRad);
        double cosEta = Math.cos(startAngle);
        double sinEta = Math.sin(startAngle);
        double negRx = -rx;
        double negRxCos = negRx * cosStart;
        double rySin = ry * sinStart;
        // depX1, depY1 is the ellipse's derivative at the current angle, which is the tangent used
        // for the first control point.
        double depX1 = negRxCos * sinEta - rySin * cosEta;
        double negRxSin = negRx * sinStart;
        double ryCos = ry * cosStart;
        double depY1 = cosEta * ryCos + sinEta * negRxSin;
        // Every piece covers the same angle. For example, deltaAngle π gives ceil(4) = 4 pieces of
        // π/4 each.
        double deltaT = deltaAngle / segments;

        double currentX = x0;
        double currentY = y0;

        for (int i = 0; i < segments; i++) {
            double endAngle = startAngle + deltaT;
            double sinEnd = Math.sin(endAngle);
            double cosEnd = Math.cos(endAngle);

            // The end point of this piece on the rotated, scaled ellipse around (cxPrime,
            // cyPrime).
            double currentXPoint = rx * cosStart * cosEnd + cxPrime - rySin * sinEnd;
            double currentYPoint = ryCos * sinEnd + (rx * sinStart * cosEnd + cyPrime);
            double depX2 = negRxCos * sinEnd - rySin * cosEnd;
            double depY2 = cosEnd * ryCos + sinEnd * negRxSin;

            double thetaDif = endAngle - startAngle;
            double t = Math.tan(thetaDif / 2.0);
            // The control points are placed alpha times the end tangents away from the two ends of
            // the piece.
            double alpha = (Math.sqrt(t * 3.0 * t + 4.0) - 1.0) * Math.sin(thetaDif) / 3.0;
            path.rLineTo(0, 0);
            path.cubicTo((float) (depX1 * alpha + currentX), (float) (depY1 * alpha + currentY),
                    (float) (currentXPoint - alpha * depX2), (float) (currentYPoint - alpha * depY2),
                    (float) currentXPoint, (float) currentYPoint);

            // The end angle, tangent and point become the start of the next piece, so consecutive
            // cubics meet with matching tangents.
            startAngle = endAngle;
            depY1 = depY2;
            depX1 = depX2;
            currentX = currentXPoint;
            currentY = currentYPoint;
        }
    }

    /**
     * Replays segments onto path. It tracks the current point (lastX, lastY), the last control point
     * (lastX1, lastY1) used to reflect smooth S/T curves, and the contour start that Z returns to.
     */
    public static void applySegments(PathSegment[] segments, Path path) {
        float lastX = 0f;
        float lastY = 0f;
        float lastX1 = 0f;
        float lastY1 = 0f;
        float contourInitialX = 0f;
        float contourInitialY = 0f;
        // Starting at 'm' means a leading S or T finds no earlier curve and uses the current point
        // as its first control point.
        char lastCommand = 'm';

        for (PathSegment segment : segments) {
            char command = segment.command;

            // The number of params one repetition of the command uses. Any letter not listed keeps
            // the default of 2.
            int incr = 2;

            switch (command) {
                case 'T':
                case 't':
                    incr = 2;
                    break;
                case 'S':
                case 's':
                case 'Q':
                case 'q':
                    incr = 4;
                    break;
                case 'M':
                case 'm':
                case 'L':
                case 'l':
                    incr = 2;
                    break;
                case 'H':
                case 'h':
                case 'V':
                case 'v':
                    incr = 1;
                    break;
                case 'Z':
                case 'z':
                    // Z closes the contour and moves back to its start, so the next command
                    // continues from there. Both tracked points are reset to that start.
                    path.close();
                    path.moveTo(contourInitialX, contourInitialY);
                    lastX = contourInitialX;
                    lastX1 = contourInitialX;
                    lastY = contourInitialY;
                    lastY1 = contourInitialY;
                    incr = 2;
                    break;
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
            }

            // One segment can repeat its command over several parameter groups; for example, L
            // with 4 params draws two lines. params length must be a multiple of incr, or reading
            // past the end throws.
            for (int k = 0; k < segment.params.length; k += incr) {
                switch (command) {
                    case 'M':
                        // Coordinate pairs after the first one are drawn as lines.
                        lastX = segment.params[k + 0];
                        lastY = segment.params[k + 1];
                        if (k > 0) {
                            path.lineTo(lastX, lastY);
                        } else {
                            path.moveTo(lastX, lastY);
                            contourInitialX = lastX;
                            contourInitialY = lastY;
                        }
                        break;
                    case 'm': {
                        // Coordinate pairs after the first one are drawn as relative lines.
                        float dx = segment.params[k + 0];
                        lastX += dx;
                        float dy = segment.params[k + 1];
                        lastY += dy;
                        if (k > 0) {
                            path.rLineTo(dx, dy);
                        } else {
                            path.rMoveTo(dx, dy);
                            // For m, the contour start is the absolute point that the relative
                            // move resolves to.
                            contourInitialX = lastX;
                            contourInitialY = lastY;
                        }
                        break;
                    }
                    case 'L':
                        path.lineTo(segment.params[k + 0], segment.params[k + 1]);
                        lastX = segment.params[k + 0];
                        lastY = segment.params[k + 1];
                        break;
                    case 'l':
                        path.rLineTo(segment.params[k + 0], segment.params[k + 1]);
                        lastX += segment.params[k + 0];
                        lastY += segment.params[k + 1];
                        break;
                    case 'H':
                        path.lineTo(segment.params[k + 0], lastY);
                        lastX = segment.params[k + 0];
                        break;
                    case 'h':
                        path.rLineTo(segment.params[k + 0], 0);
                        lastX += segment.params[k + 0];
                        break;
                    case 'V':
                        path.lineTo(lastX, segment.params[k + 0]);
                        lastY = segment.params[k + 0];
                        break;
                    case 'v':
                        path.rLineTo(0, segment.params[k + 0]);
                        lastY += segment.params[k + 0];
                        break;
                    case 'C':
                        path.cubicTo(segment.params[k + 0], segment.params[k + 1],
                                segment.params[k + 2], segment.params[k + 3],
                                segment.params[k + 4], segment.params[k + 5]);
                        lastX = segment.params[k + 4];
                        lastY = segment.params[k + 5];
                        lastX1 = segment.params[k + 2];
                        lastY1 = segment.params[k + 3];
                        break;
                    case 'c':
                        path.rCubicTo(segment.params[k + 0], segment.params[k + 1],
                                segment.params[k + 2], segment.params[k + 3],
                                segment.params[k + 4], segment.params[k + 5]);
                        // Relative control points are stored as absolute coordinates, so later S
                        // or s reflections are computed in absolute space.
                        lastX1 = lastX + segment.params[k + 2];
                        lastY1 = lastY + segment.params[k + 3];
                        lastX += segment.params[k + 4];
                        lastY += segment.params[k + 5];
                        break;
                    case 'S':
                        // Reflect the previous control point when following a cubic curve.
                        if ((lastCommand == 'c') || (lastCommand == 's') ||
                                (lastCommand == 'C') || (lastCommand == 'S')) {
                            // The reflected control point is put in lastX, lastY for this call,
                            // and the end point replaces it below. For example, current (10,10)
                            // and last control (8,6) give control (12,14).
                            lastX = 2 * lastX - lastX1;
                            lastY = 2 * lastY - lastY1;
                        }
                        path.cubicTo(lastX, lastY,
                                segment.params[k + 0], segment.params[k + 1],
                                segment.params[k + 2], segment.params[k + 3]);
                        lastX1 = segment.params[k + 0];
                        lastY1 = segment.params[k + 1];
                        lastX = segment.params[k + 2];
                        lastY = segment.params[k + 3];
                        break;
                    case 's': {
                        float cx = 0f;
                        float cy = 0f;
                        if ((lastCommand == 'c') || (lastCommand == 's') ||
                                (lastCommand == 'C') || (lastCommand == 'S')) {
                            // The first control offset is the current point minus the last control
                            // point. For example, (10,10) and (8,6) give (2,4).
                            cx = lastX - lastX1;
                            cy = lastY - lastY1;
                        }
                        path.rCubicTo(cx, cy,
                                segment.params[k + 0], segment.params[k + 1],
                                segment.params[k + 2], segment.params[k + 3]);
                        lastX1 = lastX + segment.params[k + 0];
                        lastY1 = lastY + segment.params[k + 1];
                        lastX += segment.params[k + 2];
                        lastY += segment.params[k + 3];
                        break;
                    }
                    case 'Q':
                        path.quadTo(segment.params[k + 0], segment.params[k + 1],
                                segment.params[k + 2], segment.params[k + 3]);
                        lastX1 = segment.params[k + 0];
                        lastY1 = segment.params[k + 1];
                        lastX = segment.params[k + 2];
                        lastY = segment.params[k + 3];
                        break;
                    case 'q':
                        path.rQuadTo(segment.params[k + 0], segment.params[k + 1],
                                segment.params[k + 2], segment.params[k + 3]);
                        lastX1 = lastX + segment.params[k + 0];
                        lastY1 = lastY + segment.params[k + 1];
                        lastX += segment.params[k + 2];
                        lastY += segment.params[k + 3];
                        break;
                    case 'T':
                        // Reflect the previous control point when following a quadratic curve.
                        if ((lastCommand == 'q') || (lastCommand == 't') ||
                                (lastCommand == 'Q') || (lastCommand == 'T')) {
                            lastX1 = 2 * lastX - lastX1;
                            lastY1 = 2 * lastY - lastY1;
                        } else {
                            // Without a preceding quadratic, the control point falls on the
                            // current point, so the curve is drawn as a straight line.
                            lastX1 = lastX;
                            lastY1 = lastY;
                        }
                        path.quadTo(lastX1, lastY1,
                                segment.params[k + 0], segment.params[k + 1]);
                        lastX = segment.params[k + 0];
                        lastY = segment.params[k + 1];
                        break;
                    case 't': {
                        float rx = 0f;
                        float ry = 0f;
                        if ((lastCommand == 'q') || (lastCommand == 't') ||
                                (lastCommand == 'Q') || (lastCommand == 'T')) {
                            rx = lastX - lastX1;
                            ry = lastY - lastY1;
                        }
                        path.rQuadTo(rx, ry,
                                segment.params[k + 0], segment.params[k + 1]);
                        lastX1 = rx + lastX;
                        lastY1 = ry + lastY;
                        lastX += segment.params[k + 0];
                        lastY += segment.params[k + 1];
                        break;
                    }
                    case 'A':
                    case 'a': {
                        boolean relative = command == 'a';
                        // Only the end point is relative for a. Radii, rotation and flags are read
                        // the same way for A and a.
                        float ex = relative ? lastX + segment.params[k + 5] : segment.params[k + 5];
                        float ey = relative ? lastY + segment.params[k + 6] : segment.params[k + 6];
                        // params[k+3] and params[k+4] are the large-arc and sweep flags, and any
                        // nonzero value counts as true.
                        arcTo(path, lastX, lastY, ex, ey,
                                segment.params[k + 0],
                                segment.params[k + 1],
                                segment.params[k + 2],
                                segment.params[k + 3] != 0,
                                segment.params[k + 4] != 0);
                        lastX = ex;
                        lastY = ey;
                        // After an arc, both tracked points equal its end point.
                        lastX1 = lastX;
                        lastY1 = lastY;
                        break;
                    }
                }
                lastCommand = command;
            }

            // Set again after the loop, so a segment with no params, such as a bare Z, still
            // counts as the previous command.
            lastCommand = command;
        }
    }
}
