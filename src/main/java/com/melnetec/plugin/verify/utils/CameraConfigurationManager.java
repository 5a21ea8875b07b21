/*
 * Picks camera preview and picture sizes from what the camera reports and the screen size, then
 * applies them with a portrait orientation. initFromCamera must run first: it stores the screen
 * resolution and derives previewSize from the camera's size list. setDesiredParameters then sets
 * that preview size and calls configurePictureSize, which also reads the stored screen resolution.
 * It sets rotation for the platform level and commits everything to the camera. getPreviewSize and
 * getPictureSize only return what those calls stored, so they give null before them.
 */
package com.melnetec.plugin.verify.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

public class CameraConfigurationManager
{

    /**
     * Screen width and height as the default display reports them, set by initFromCamera; both
     * size searches measure against it.
     */
    private Point screenResolution;
    /**
     * Holds the shorter side in x and the longer in y, as configurePictureSize compares them.
     */
    private Point pictureSize;
    private Point previewSize;
    private String previewFormatName;
    private int previewFormat;
    /**
     * Shared splitter for the comma-separated size list the camera reports.
     */
    private static final Pattern commaPattern = Pattern.compile(",");
    private final Context context;

    CameraConfigurationManager(Context context)
    {
        this.context = context;
    }

    /**
     * 通过预览尺寸寻找尺寸
     * 
     * @param parameters
     * @return Point
     */
    private Point findPreviewSize(Camera.Parameters parameters, Point screenResolution)
    {
        // 通过参数获得预览大小
        String previewSizeValueString = parameters.get("preview-size-values");
        // Falls back to the singular key when the plural list key is absent.
        if(previewSizeValueString == null)
        {
            previewSizeValueString = parameters.get("preview-size-value");
        }
        Point previewSize = null;

        if(previewSizeValueString != null)
        {
            Logger.logDebug("ouou", "preview-size-values parameter: " + previewSizeValueString);
            previewSize = findClosestSize(previewSizeValueString, screenResolution);
        }

        // With no usable entry, use the screen size rounded down to multiples of 8: for a 1366x768
        // screen, 1366>>3 is 170 and 170<<3 is 1360, giving 1360x768.
        if(previewSize == null)
        {
            previewSize = new Point(screenResolution.x >> 3 << 3, screenResolution.y >> 3 << 3);
        }
        return previewSize;
    }

    /**
     * 获得最佳的预览大小
     * 
     * @param previewSizeValueString
     * @param screenResolution
     * @return Point
     */
    private Point findClosestSize(CharSequence previewSizeValueString, Point screenResolution)
    {
        int bestX = 0;
        int bestY = 0;
        // Starts at the largest int so the first parseable entry always becomes the best.
        int diff = Integer.MAX_VALUE;
        String[] sizes = commaPattern.split(previewSizeValueString);
        for(int i = 0; i < sizes.length; i++)
        {
            String size = sizes[i].trim();
            int xPosition = size.indexOf('x');
            if(xPosition < 0)
            {
                Logger.logDebug("ouou", "Bad preview-size: " + size);
                continue;
            }
            int newX;
            int newY;
            try
            {
                newX = Integer.parseInt(size.substring(0, xPosition));
                newY = Integer.parseInt(size.substring(xPosition + 1));
            } catch(NumberFormatException e)
            {
                Logger.logDebug("ouou", "Bad preview-size: " + size);
                continue;
            }
            int newDiff;
            // Candidates are compared as landscape, width against the screen's longer side and
            // height against the shorter. For a 1080x1920 screen "1280x720" scores 640+360=1000,
            // while "1920x1080" scores 0 and ends the search at once.
            if((newDiff = Math.abs(newX - Math.max(screenResolution.x, screenResolution.y)) + Math.abs(newY - Math.min(screenResolution.x, screenResolution.y))) == 0)
            {
                bestX = newX;
                bestY = newY;
                break;
            }
            // Ties keep the earlier entry in the list.
            if(newDiff >= diff)
            {
                continue;
            }
            diff = newDiff;
            bestX = newX;
            bestY = newY;
        }

        // Null tells findPreviewSize that no entry could be parsed, so it uses the rounded screen
        // size instead.
        if(bestX > 0 && bestY > 0)
        {
            return new Point(bestX, bestY);
        } else
        {
            return null;
        }
    }

    public Point getPreviewSize()
    {
        return previewSize;
    }
    
    /**
     * 设置图片的大小
     * 
     * @param parameters
     */
    public void configurePictureSize(Camera.Parameters parameters)
    {
        int index = 0;
        int bestIndex = 0;
        int bestX = 0;
        int bestY = 0;
        int diff = Integer.MAX_VALUE;
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        for(index = 0; index < supportedPictureSizes.size(); index++)
        {
            int x = supportedPictureSizes.get(index).width;
            int y = supportedPictureSizes.get(index).height;

            // Swap so x is always the shorter side, matching the portrait screen.
            if(x > y)
            {
                x = supportedPictureSizes.get(index).height;
                y = supportedPictureSizes.get(index).width;
            }

            int d = 0;

            // The target is the screen width by four fifths of its height. On a 1080x1920 screen
            // it is 1080x1536; a 1920x1080 size becomes 1080x1920 and scores 0+384=384, beating
            // 2048x1536, which scores 456+512=968.
            if((d = Math.abs(x - screenResolution.x) + Math.abs(y - screenResolution.y * 4 / 5)) == 0)
            {
                bestIndex = index;
                bestX = x;
                bestY = y;
                break;
            }

            if(d < diff)
            {
                bestIndex = index;
                diff = d;
                bestX = x;
                bestY = y;
            }
        }

        // When nothing scored, take the first listed size as reported; an empty list makes get(0)
        // throw here, outside the try below.
        if(bestX > 0 && bestY > 0)
        {
            this.pictureSize = new Point(bestX, bestY);
        } else
        {
            int sizeBestX = supportedPictureSizes.get(0).width;
            int sizeBestY = supportedPictureSizes.get(0).height;
            this.pictureSize = new Point(sizeBestX, sizeBestY);
        }
        try
        {
            List<Integer> supportedPictureFormats = parameters.getSupportedPictureFormats();
            // Prefer JPEG; otherwise take the first reported format, and with no list keep the
            // current format.
            if(supportedPictureFormats != null && supportedPictureFormats.contains(ImageFormat.JPEG))
            {
                parameters.setPictureFormat(ImageFormat.JPEG);
            } else if(supportedPictureFormats != null && supportedPictureFormats.size() > 0)
            {
                parameters.setPictureFormat(supportedPictureFormats.get(0));
            }
            parameters.setJpegQuality(85);
            // The camera gets the chosen entry's width and height as listed, while pictureSize
            // holds the swapped pair.
            parameters.setPictureSize(supportedPictureSizes.get(bestIndex).width, supportedPictureSizes.get(bestIndex).height);
            Logger.logDebug("ouou", "设置图片大小");
        } catch(Exception e)
        {
            // Failures are printed and ignored, so settings made before the failing call stay on
            // the parameters object.
            e.printStackTrace();
        }
    }

    /**
     * 初始化设置
     * 
     * @param camera
     */
    void initFromCamera(Camera camera)
    {
        Camera.Parameters parameters = camera.getParameters();

        this.previewFormat = parameters.getPreviewFormat();
        this.previewFormatName = parameters.get("preview-format");

        Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
        // Must come before findPreviewSize and any later configurePictureSize, since both read
        // this field.
        this.screenResolution = new Point(display.getWidth(), display.getHeight());

        this.previewSize = findPreviewSize(parameters, this.screenResolution);
    }

    protected void setCameraDisplayOrientation(Camera camera, int angle)
    {
        try
        {
            // Looked up by reflection, so a missing method or any call failure is silently ignored
            // and the display keeps its rotation.
            Method downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
            if(downPolymorphic != null)
                downPolymorphic.invoke(camera, new Object[] { angle });
        } catch(Exception e1)
        {
        }
    }

    public Point getPictureSize()
    {
        return this.pictureSize;
    }

    /**
     * 设置摄像头
     * 
     * @param camera
     */
    void setDesiredParameters(Camera camera)
    {
        Camera.Parameters parameters = camera.getParameters();
        Logger.logDebug("ouou", "Setting preview size: " + this.previewSize);
        parameters.setPreviewSize(this.previewSize.x, this.previewSize.y);
        parameters.setSceneMode("portrait");
        configurePictureSize(parameters);
        // The SDK string is parsed as an int. From level 8 the display is rotated 90 degrees on
        // the camera object directly; older levels write raw orientation and rotation keys into
        // the parameters instead.
        if(Integer.parseInt(Build.VERSION.SDK) >= 8)
        {
            setCameraDisplayOrientation(camera, 90);
        } else
        {
            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                parameters.set("orientation", "portrait");
                parameters.set("rotation", 90);
            }
            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                parameters.set("orientation", "landscape");
                parameters.set("rotation", 90);
            }
        }
        try
        {
            // Changed settings reach the camera only here; a rejected set is printed and ignored,
            // and the camera keeps its earlier settings.
            camera.setParameters(parameters);
        } catch(Exception e)
        {
            e.printStackTrace();
        }

    }
}
