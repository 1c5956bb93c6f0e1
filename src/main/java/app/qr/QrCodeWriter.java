/*
 * Encodes text as a QR code and renders it into a BitMatrix at least as large as requested. encode
 * checks its arguments and reads optional error-correction and margin hints, which default to
 * level L and 4 modules. ZXing's Encoder then builds the module grid, and renderScaledMatrix
 * scales each module by a whole-number factor and centres the grid. The leftover space becomes a
 * light border.
 */
package app.qr;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.util.Map;

public final class QrCodeWriter implements Writer {

  private static BitMatrix renderScaledMatrix(
      QRCode code,
      int targetWidthPx,
      int targetHeightPx,
      int quietZone) {
    ByteMatrix source = code.getMatrix();
    // A QRCode without a matrix cannot be drawn, so this fails fast with IllegalStateException.
    if (source == null) {
      throw new IllegalStateException();
    }
    int sourceWidth = source.getWidth();
    int sourceHeight = source.getHeight();
    // The quiet zone is counted on both sides, hence the doubling: a 21-module code with margin 4
    // needs 29 modules across.
    int framedWidth = sourceWidth + (quietZone << 1);
    int framedHeight = sourceHeight + (quietZone << 1);

    int maxWidth = Math.max(targetWidthPx, framedWidth);
    int maxHeight = Math.max(targetHeightPx, framedHeight);

    // Example: with 21 modules, margin 4 and a 200x200 target, multiple is min(200/29, 200/29) = 6
    // and the offset is (200 - 126) / 2 = 37, so each module becomes a 6x6 block starting at pixel
    // 37. With a 0x0 target the output is 29x29, with multiple 1 and offset 4, exactly the margin.
    int multiple = Math.min(maxWidth / framedWidth, maxHeight / framedHeight);
    int xOffset = (maxWidth - (sourceWidth * multiple)) / 2;
    int yOffset = (maxHeight - (sourceHeight * multiple)) / 2;

    BitMatrix output = new BitMatrix(maxWidth, maxHeight);

    for (int inputY = 0, outputY = yOffset; inputY < sourceHeight; inputY++, outputY += multiple) {
      for (int inputX = 0, outputX = xOffset; inputX < sourceWidth; inputX++, outputX += multiple) {
        // Only dark modules (value 1) are painted; every other bit stays as the light background.
        if (source.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(
      String contents,
      BarcodeFormat format,
      int width,
      int height,
      Map hints) throws WriterException {

    // A null contents throws NullPointerException here, before any other check.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero passes this check and produces the smallest framed size, because the render step falls
    // back to the framed width and height.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x'
          + height);
    }

    ErrorCorrectionLevel ec = ErrorCorrectionLevel.L;
    int margin = 4;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // The hint's text must name an ErrorCorrectionLevel constant such as H, or valueOf throws
        // IllegalArgumentException. Likewise, a non-numeric margin hint throws
        // NumberFormatException.
        ec = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
    }

    // The whole hints map is also passed to Encoder, which may act on other hint types.
    QRCode code = Encoder.encode(contents, ec, hints);
    return renderScaledMatrix(code, width, height, margin);
  }
}
