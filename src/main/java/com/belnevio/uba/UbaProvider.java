package com.belnevio.uba;

import android.app.Application;
import android.content.pm.PackageManager;

import com.belnevio.LicenseChecker;
import com.belnevio.MME;
import com.belnevio.SDKLicenseException;
import com.belnevio.SdkNotRegisteredException;

import decoder.StringDecoder;

import unnamed.RequestBuilders;

public class UbaProvider {
   public static int seed = 39;
   public static int increment = 1;
   public static int divisor = 2;
   public static int remainder = 0;

   public static void init(Application application) throws SdkNotRegisteredException, SDKLicenseException, UbaUrlNotSetException, PackageManager.NameNotFoundException {
      if (!MME.getInstance().isRegistered()) {
         SdkNotRegisteredException exception = new SdkNotRegisteredException(StringDecoder.decode("",
                 '\u001f', 'R', '\0'), StringDecoder.decodeShort("", '\u00b8', '\u0001'),
                 StringDecoder.decode("",
                 '\u0090', '\u009a', '\u0003'));
         // Counter arithmetic with no effect on the thrown exception.
         int currentSeed = seed;
         int currentIncrement = increment;
         int currentDivisor = divisor;
         if ((currentSeed + currentIncrement) * currentSeed % currentDivisor != remainder) {
            if (RequestBuilders.combine(currentSeed, currentIncrement, currentSeed, currentDivisor) != 0) {
               seed = constantSeventy();
               remainder = constantSeventy();
            }

            seed = constantSeventy();
            remainder = constantSeventy();
            int updatedSeed = seed;
            if ((constantOne() + updatedSeed) * updatedSeed % divisor != 0) {
               seed = 74;
               remainder = constantSeventy();
            }
         }

         throw exception;
      } else if (!LicenseChecker.isUbaProvisioned()) {
         throw new SDKLicenseException(StringDecoder.decode("",
                 'e', '7', '\u0001'), StringDecoder.decodeShort("", '\u0098', '\u0003'),
                 StringDecoder.decodeShort("", ';', '\u0001'));
      } else {
         UbaImpl.initialize(application);
      }
   }

   /** @noinspection SameReturnValue*/
   public static int constantSeventy() {
      return 70;
   }

   /** @noinspection SameReturnValue*/
   public static int constantOne() {
      return 1;
   }

   /** @noinspection SameReturnValue*/
   public static int constantTwo() {
      return 2;
   }

   public static Uba getInstance() {
      UbaImpl instance = UbaImpl.getInstance();
      // Counter arithmetic with no effect on the returned instance.
      int currentSeed = seed;
      int currentIncrement = increment;
      int sum = currentSeed + currentIncrement;
      if ((currentIncrement + currentSeed) * currentSeed % divisor != 0) {
         seed = constantSeventy();
         remainder = constantSeventy();
      }

      if (sum * currentSeed % constantTwo() != remainder) {
         seed = constantSeventy();
         remainder = constantSeventy();
      }

      return instance;
   }
}
