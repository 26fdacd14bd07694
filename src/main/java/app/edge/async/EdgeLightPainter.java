/*
 * Draws an animated colour-gradient outline around the edge of a canvas. Each setter stores its
 * value and then rebuilds shared state: buildPath rebuilds path and pathMeasure from the size,
 * inset and offset fields, rebuildFrameShader stamps dotBitmap along that path into frameBitmap,
 * and setSize or setColors recreates the SweepGradient. Each draw call advances rotation by speed,
 * spins the gradient about the centre and strokes path with either the bare gradient ("line" mode)
 * or the gradient masked by the stamped bitmap. Until setSize or setColors has run, gradient is
 * null and draw only logs the caught NullPointerException.
 */
package app.edge.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import settings.PrefsUtil;

public final class EdgeLightPainter {
    public SweepGradient gradient;
    /**
     * Length of the rounded bottom corners: each bottom edge stops this far from the corner and
     * curves round it.
     */
    public int endOffset;
    /**
     * Half the dot bitmap's height, subtracted so each stamp is centred on its path point.
     */
    public int dotOffsetY;
    /**
     * Length of the rounded top corners, used like endOffset.
     */
    public int startOffset;
    public Context context;
    public PathMeasure pathMeasure;
    /**
     * "circle" or "round" adds a small extra figure near a top corner; any other value, including
     * the default "No", adds nothing.
     */
    public String shape;
    public int[] colors;
    /**
     * Set by setCurve to the mean of notchSpan and curveWidth; for example 200 and 150 give 175.
     */
    public int curveCenter;
    // Distance of the outline from the screen edge, half the stroke width
    public float strokeInset;
    public float[] gradientPositions;
    public int curveHeight;
    /**
     * Zero until setSize, which blocks rebuildFrameShader until then.
     */
    public int height;
    /**
     * When true, buildPath cuts an inward notch into one edge.
     */
    public boolean dual;
    public BitmapShader bitmapShader;
    /**
     * Full-screen bitmap holding the stamped dots, which serves as the alpha mask outside "line"
     * mode.
     */
    public Bitmap frameBitmap;
    public Matrix matrix;
    public Paint paint;
    public Bitmap dotBitmap;
    public int width;
    public int notchDepth;
    public int notchSpan;
    /**
     * "line" strokes the plain gradient; any other value draws through the dot mask.
     */
    public String mode;
    /**
     * Degrees added to rotation on every draw.
     */
    public float speed;
    public Path path;
    public int curveWidth;
    /**
     * When set, draw replaces it each frame with a copy scaled to the stored width and height
     * preferences.
     */
    public Bitmap backgroundBitmap;
    public int dotOffsetX;
    /**
     * Accumulates without wrapping.
     */
    public float rotation;
    /**
     * Moves the notch to the right edge and mirrors the extra figure to the top-right corner.
     */
    public boolean reversed;
    public Bitmap sourceBitmap;
    public float strokeWidth;
    public int notchWidth;
    /**
     * Scratch output for getPosTan, shared by both stamping loops in rebuildFrameShader.
     */
    public float[] position;
    /**
     * All eight radii are zero, so the "round" figure comes out as a square.
     */
    public float[] cornerRadii;
    public float colorStep;

    public EdgeLightPainter(Context context) {
        this.paint = new Paint();
        this.position = new float[2];
        this.cornerRadii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        this.endOffset = 0;
        this.startOffset = 0;
        this.mode = "line";
        this.shape = "No";
        this.strokeInset = 35f;
        this.rotation = 0f;
        this.reversed = false;
        this.height = 0;
        this.dual = false;
        this.curveWidth = 150;
        this.curveCenter = 200;
        this.curveHeight = 100;
        this.notchDepth = 200;
        this.notchWidth = 200;
        this.notchSpan = 200;
        this.tangent = new float[2];
        this.speed = 2f;
        this.strokeWidth = 70f;
        this.width = 0;
        // Round caps soften the ends of the open outline, and miter joins keep its corners sharp.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        path = new Path();
        matrix = new Matrix();
        this.context = context;
        // Seven stops with colorStep 1/6 give positions 1/12, 3/12, 5/12, 7/12, 9/12, 11/12, 1.
        // setColors sets colorStep again for each new color count.
        colors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.parseColor("#FF03A9F4"), Color.BLUE, Color.MAGENTA, Color.RED};
        colorStep = 1f / 6;
        // Only the stop positions are ready here; the gradient itself is made later by setSize or
        // setColors.
        updateGradientPositions();
    }

    public final void setColors(int[] colors) {
        this.colors = colors;
        // Example: three colours give colorStep 0.5 and stop positions 0.25, 0.75 and 1.
        colorStep = 1f / (colors.length - 1);
        updateGradientPositions();
        // Centred on width/2 and height/2, so a call before setSize centres the gradient at 0,0
        // until setSize recreates it.
        gradient = new SweepGradient(width / 2, height / 2, colors, gradientPositions);
    }

    public final void setCurve(boolean dual, int notchSpan, int curveWidth, int curveHeight, int notchWidth, int notchDepth) {
        this.notchSpan = notchSpan;
        this.notchWidth = notchWidth;
        this.notchDepth = notchDepth;
        // The path and mask are rebuilt below, but the gradient is left as it is.
        curveCenter = (notchSpan + curveWidth) / 2;
        this.curveWidth = curveWidth;
        this.curveHeight = curveHeight;
        this.dual = dual;
        buildPath(width, height, dual, shape);
        rebuildFrameShader();
    }

    public final void setOffsets(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        buildPath(width, height, dual, shape);
        rebuildFrameShader();
    }

    /**
     * With a null bitmap or zero stroke width the previous dotBitmap stays, and the mask is
     * rebuilt from it.
     */
    public final void setMode(String mode, Bitmap sourceBitmap) {
        this.mode = mode;
        this.sourceBitmap = sourceBitmap;
        if (paint.getStrokeWidth() > 0 && sourceBitmap != null) {
            int w = (int) paint.getStrokeWidth();
            int h = (int) paint.getStrokeWidth();
            // The dot is a square scaled without filtering to the current stroke width; for
            // example, a 70 px stroke gives a 70×70 dot with offsets 35.
            dotBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, h, false);
            dotOffsetX = dotBitmap.getWidth() / 2;
            dotOffsetY = dotBitmap.getHeight() / 2;
        }
        buildPath(width, height, dual, shape);
        rebuildFrameShader();
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Integer division: a width of 71 gives an inset of 35. The inset must change before
        // buildPath so the outline moves with the new width.
        strokeInset = strokeWidth / 2;
        paint.setStrokeWidth(this.strokeWidth);
        buildPath(width, height, dual, shape);
        if (strokeWidth > 0 && sourceBitmap != null) {
            // The dot is rescaled before rebuildFrameShader, because stamp spacing and count come
            // from the dot's width.
            dotBitmap = Bitmap.createScaledBitmap(sourceBitmap, strokeWidth, strokeWidth, false);
            dotOffsetX = dotBitmap.getWidth() / 2;
            dotOffsetY = dotBitmap.getHeight() / 2;
        }
        rebuildFrameShader();
    }

    /**
     * Stores speed and applies a one-off rotation of rotation + speed without advancing rotation;
     * the next draw sets the matrix again from its own running total. The catch handles a gradient
     * that does not exist yet.
     */
    public final void setRotation(float speed) {
        try {
            this.speed = speed;
            matrix.setRotate(rotation + speed, width / 2, height / 2);
            gradient.setLocalMatrix(matrix);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Outlines the screen edge; with dual set, a notch is cut into the top edge (the right edge when reversed).
    public final void buildPath(int width, int height, boolean dual, String shape) {
        path.reset();
        // Starts on the top edge just past the top-left rounding. Each corner is a lineTo and then
        // a cubic whose control points are the current point and the true corner. For example,
        // with width 1080, inset 35 and startOffset 50, the top edge ends at x 995 and curves
        // through (1045,35) to (1045,85).
        path.moveTo(strokeInset + startOffset, strokeInset);
        if (reversed) {
            path.lineTo(width - startOffset - strokeInset, strokeInset);
            path.cubicTo(width - startOffset - strokeInset, strokeInset, width - strokeInset, strokeInset,
                    width - strokeInset, strokeInset + startOffset);
            if (dual) {
                // The notch is centred on the vertical middle. With the defaults and height 2400,
                // j is 1200: the notch runs from y 800 to 1600, dips 100 px inward to x = width −
                // inset − 100, and is flat between y 1000 and 1400.
                int j = height / 2;
                path.lineTo(width - strokeInset, j - notchSpan - notchWidth);
                path.cubicTo(width - strokeInset, j - notchSpan - notchWidth, width - strokeInset, j - notchSpan,
                        width - strokeInset - curveHeight / 2, j - curveCenter);
                path.cubicTo(width - strokeInset - curveHeight / 2, j - curveCenter,
                        width - strokeInset - curveHeight, j - curveWidth,
                        width - strokeInset - curveHeight, j - notchDepth);
                path.lineTo(width - strokeInset - curveHeight, j + notchDepth);
                path.cubicTo(width - strokeInset - curveHeight, j + notchDepth,
                        width - strokeInset - curveHeight, j + curveWidth,
                        width - strokeInset - curveHeight / 2, j + curveCenter);
                path.cubicTo(width - strokeInset - curveHeight / 2, j + curveCenter, width - strokeInset, j + notchSpan,
                        width - strokeInset, j + notchSpan + notchWidth);
                path.lineTo(width - strokeInset, height - strokeInset - endOffset);
                path.cubicTo(width - strokeInset, height - strokeInset - endOffset, width - strokeInset, height - strokeInset,
                        width - strokeInset - endOffset, height - strokeInset);
                path.lineTo(strokeInset + endOffset, height - strokeInset);
                path.cubicTo(strokeInset + endOffset, height - strokeInset, strokeInset, height - strokeInset,
                        strokeInset, height - strokeInset - endOffset);
                path.lineTo(strokeInset, strokeInset + startOffset);
                path.cubicTo(strokeInset, strokeInset + startOffset, strokeInset, strokeInset,
                        strokeInset + startOffset, strokeInset);
                // Runs 20 px past the start point, so the stroke overlaps itself on the top edge
                // before close() joins back to the start.
                path.lineTo(strokeInset + startOffset + 20f, strokeInset);
            } else {
                path.lineTo(width - strokeInset, height - strokeInset - endOffset);
                path.cubicTo(width - strokeInset, height - strokeInset - endOffset, width - strokeInset, height - strokeInset,
                        width - strokeInset - endOffset, height - strokeInset);
                path.lineTo(strokeInset + endOffset, height - strokeInset);
                path.cubicTo(strokeInset + endOffset, height - strokeInset, strokeInset, height - strokeInset,
                        strokeInset, height - strokeInset - endOffset);
                path.lineTo(strokeInset, strokeInset + startOffset);
                path.cubicTo(strokeInset, strokeInset + startOffset, strokeInset, strokeInset,
                        strokeInset + startOffset, strokeInset);
                path.lineTo(strokeInset + startOffset + 20f, strokeInset);
            }
        } else {
            if (dual) {
                // The same notch lies across the top edge. With width 1080 it spans x 140 to 940,
                // is flat from 340 to 740 and sits at y = inset + curveHeight.
                int j = width / 2;
                path.lineTo(j - notchSpan - notchWidth, strokeInset);
                path.cubicTo(j - notchSpan - notchWidth, strokeInset, j - notchSpan, strokeInset,
                        j - curveCenter, strokeInset + curveHeight / 2);
                path.cubicTo(j - curveCenter, strokeInset + curveHeight / 2, j - curveWidth, strokeInset + curveHeight,
                        j - notchDepth, strokeInset + curveHeight);
                path.lineTo(j + notchDepth, strokeInset + curveHeight);
                path.cubicTo(j + notchDepth, strokeInset + curveHeight, j + curveWidth, strokeInset + curveHeight,
                        j + curveCenter, strokeInset + curveHeight / 2);
                path.cubicTo(j + curveCenter, strokeInset + curveHeight / 2, j + notchSpan, strokeInset,
                        j + notchSpan + notchWidth, strokeInset);
                path.lineTo(width - startOffset - strokeInset, strokeInset);
            } else {
                path.lineTo(width - startOffset - strokeInset, strokeInset);
            }
            path.cubicTo(width - startOffset - strokeInset, strokeInset, width - strokeInset, strokeInset,
                    width - strokeInset, strokeInset + startOffset);
            path.lineTo(width - strokeInset, height - strokeInset - endOffset);
            path.cubicTo(width - strokeInset, height - strokeInset - endOffset, width - strokeInset, height - strokeInset,
                    width - strokeInset - endOffset, height - strokeInset);
            path.lineTo(strokeInset + endOffset, height - strokeInset);
            path.cubicTo(strokeInset + endOffset, height - strokeInset, strokeInset, height - strokeInset,
                    strokeInset, height - strokeInset - endOffset);
            path.lineTo(strokeInset, strokeInset + startOffset);
            path.cubicTo(strokeInset, strokeInset + startOffset, strokeInset, strokeInset,
                    strokeInset + startOffset, strokeInset);
            path.lineTo(strokeInset + startOffset + 20f, strokeInset);
        }
        // Fixed figures near a top corner: a 60 px circle at (200,200), or the square from 140 to
        // 260, mirrored to width − 200 when reversed.
        if (!reversed) {
            if (shape.equals("circle")) {
                path.addCircle(200f, 200f, 60f, Path.Direction.CW);
            } else if (shape.equals("round")) {
                RectF rectF = new RectF(140f, 140f, 260f, 260f);
                path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            }
        } else if (shape.equals("circle")) {
            path.addCircle(width - 200f, 200f, 60f, Path.Direction.CW);
        } else if (shape.equals("round")) {
            RectF rectF = new RectF(width - 260f, 140f, width - 140f, 260f);
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        }
        path.close();
        // PathMeasure reports the first contour, which is the outline, so rebuildFrameShader
        // measures the extra figure in its own pass.
        pathMeasure = new PathMeasure(path, false);
    }

    // Stamps the dot bitmap along the outline into a full-size bitmap used as a mask shader.
    public final void rebuildFrameShader() {
        if (width > 0 && height > 0 && dotBitmap != null) {
            if (pathMeasure != null) {
                try {
                    // If allocation fails, frameBitmap keeps its previous bitmap, or stays null.
                    frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                try {
                    Canvas canvas = new Canvas(frameBitmap);
                    // Dots are spaced one dot width apart from distance 1 and the count is
                    // truncated. For example, a 6000 px outline with a 70 px dot gives 85 stamps
                    // at 1, 71, …, 5881.
                    int pathLength = (int) (pathMeasure.getLength() / dotBitmap.getWidth());
                    int distance = 1;
                    for (int i = 0; i < pathLength; i++) {
                        pathMeasure.getPosTan(distance, position, tangent);
                        canvas.save();
                        // The dots are not rotated to the tangent; they are only shifted so they
                        // centre on the path point.
                        canvas.translate(position[0] - dotOffsetX, position[1] - dotOffsetY);
                        canvas.drawBitmap(dotBitmap, 0f, 0f, null);
                        canvas.restore();
                        distance += dotBitmap.getWidth();
                    }
                    // The second pass is needed because the outline's measure does not cover the
                    // extra figure's contour.
                    if (shape.equals("circle") || shape.equals("round")) {
                        Path shapePath = new Path();
                        shapePath.reset();
                        if (!reversed) {
                            if (shape.equals("circle")) {
                                shapePath.addCircle(200f, 200f, 60f, Path.Direction.CW);
                            } else if (shape.equals("round")) {
                                RectF rect = new RectF(140f, 140f, 260f, 260f);
                                shapePath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                            }
                        } else if (shape.equals("circle")) {
                            shapePath.addCircle(width - 200f, 200f, 60f, Path.Direction.CW);
                        } else if (shape.equals("round")) {
                            RectF rect = new RectF(width - 260f, 140f, width - 140f, 260f);
                            shapePath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                        }
                        shapePath.close();
                        PathMeasure shapeMeasure = new PathMeasure(shapePath, false);
                        int shapeLength = (int) (shapeMeasure.getLength() / dotBitmap.getWidth());
                        int shapeDistance = 1;
                        for (int j = 0; j < shapeLength; j++) {
                            shapeMeasure.getPosTan(shapeDistance, position, tangent);
                            canvas.save();
                            canvas.translate(position[0] - dotOffsetX, position[1] - dotOffsetY);
                            canvas.drawBitmap(dotBitmap, 0f, 0f, null);
                            canvas.restore();
                            shapeDistance += dotBitmap.getWidth();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // The shader is built from whatever was stamped, even if a NullPointerException cut
            // the loop short.
            if (frameBitmap != null) {
                bitmapShader = new BitmapShader(frameBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
        }
    }

    /**
     * Stop i sits at (i + 0.5) × colorStep, except the last stop, which is pinned to 1. This
     * leaves half-step gaps at both ends of the sweep.
     */
    public final void updateGradientPositions() {
        gradientPositions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                gradientPositions[0] = colorStep / 2f;
            } else if (i == colors.length - 1) {
                gradientPositions[colors.length - 1] = 1f;
            } else {
                gradientPositions[i] = gradientPositions[i - 1] + colorStep;
            }
        }
    }

    public final void draw(Canvas canvas) {
        try {
            // Each frame turns the gradient by speed degrees about the centre, which gives the
            // spin animation.
            rotation += speed;
            matrix.setRotate(rotation, width / 2, height / 2);
            gradient.setLocalMatrix(matrix);
            // The size preferences are read on every frame; if either is not positive, the
            // background is drawn unscaled.
            int w = PrefsUtil.getInt(context, "width");
            int h = PrefsUtil.getInt(context, "height");
            if (backgroundBitmap != null) {
                try {
                    if (w > 0 && h > 0) {
                        // The field is replaced by the scaled copy, so later frames scale the
                        // already-scaled bitmap.
                        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, w, h, false);
                    }
                    canvas.save();
                    canvas.drawBitmap(backgroundBitmap, 0f, 0f, null);
                    canvas.restore();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            if (mode.equals("line")) {
                paint.setShader(gradient);
                // Stroke width is reapplied because the paint is shared with the masked mode.
                paint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, paint);
                return;
            }
            if (frameBitmap != null && bitmapShader != null) {
                // DST_IN keeps the gradient's colours only where the stamped bitmap has alpha, so
                // the stroke shows colour just inside the dots. Without a mask, nothing is drawn
                // in this mode.
                paint.setShader(new ComposeShader(gradient, bitmapShader, PorterDuff.Mode.DST_IN));
                canvas.drawPath(path, paint);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Path, then mask, then gradient: the mask needs the new path, and the gradient centre
        // needs the new size.
        buildPath(width, height, dual, shape);
        rebuildFrameShader();
        gradient = new SweepGradient(width / 2, height / 2, colors, gradientPositions);
    }

    /**
     * Scratch tangent output for getPosTan. It is allocated once in the constructor, as position
     * is, so stamping makes no arrays per dot.
     */
    public float[] tangent;
}
