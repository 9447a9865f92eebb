/*
 * Static samplers that turn draws from a caller-supplied java.util.Random into values from many
 * continuous and discrete distributions. Apart from normal, which uses r.nextGaussian(), every
 * draw goes through uniform(r) in [0, 1) or through uniform_pos, which rejects zero so logarithms
 * and negative powers stay finite. The samplers build on each other: beta, chi2 and erlang call
 * gamma, binomial calls beta, poisson calls gamma_int and binomial, and negativeBinomial calls
 * gamma and then poisson. The only state is the Random passed in, so a seeded Random reproduces
 * the same sequence; several samplers add a min offset to a standard draw.
 */
package com.garlania.data.util;

import java.util.Random;

public class Distributions {

    /**
     * Cap on draws in normal_pos before it gives up and returns 0.
     */
    private static final int RANDOM_BOUNDED_DISTRIBUTIONS_MAX_ITERATIONS = 10000;

    /**
     * Base draw in [0, 1); most samplers here build on it, so changing it changes them all.
     */
    public static double uniform(Random r) {
        return r.nextDouble();
    }

    /**
     * Rejects 0 so callers can take log(x) or raise x to a negative power; the result lies in (0,
     * 1).
     */
    public static double uniform_pos(Random r) {
        double x ;

        do
        {
            x = uniform(r) ;
        }
        while (x == 0) ;

        return x ;
    }

    /**
     * Scales the [0, 1) draw to [min, max); e.g. u=0.25, min=2, max=6 gives 3.
     */
    public static double uniform(double min, double max, Random r) {
        return uniform(r) * (max - min) + min;
    }

    /**
     * Both bounds are included because the width is max-min+1: min=1, max=6 with u=0.99 gives
     * (int)5.94+1=6, and u=0 gives 1.
     */
    public static int uniform_discr(int min, int max, Random r) {
        return (int) (uniform(r) * (max - min + 1)) + min;
    }

    /**
     * Returns 1 with probability p; p<=0 always gives 0 and p>=1 always gives 1, since u is below
     * 1.
     */
    public static int bernoulli(double p, Random r) {
        return (uniform(r) < p) ? 1 : 0;
    }

    /**
     * The ratio of two independent gamma draws with shapes p and q lies in [0, 1] and is then
     * scaled to [min, max].
     */
    public static double beta(double p, double q, double min, double max, Random r) {
        double x1 = gamma(p, 1.0, 0.0, r);
        double x2 = gamma(q, 1.0, 0.0, r);

        double d = x1 / (x1 + x2);

        return d * (max - min) + min;
    }

    /**
     * While n > 10 it draws X, the a-th smallest of n uniforms, as beta(a, b), keeps only the side
     * of X that p falls on, and rescales p to that side; the n <= 10 trials left are counted
     * directly.
     */
    public static int binomial(double p, int n, Random r) {
        int k = 0;

        while (n > 10) {

            int a = 1 + n / 2;
            int b = 1 + n - a;

            double X = beta(a, b, 0, 1, r);

            // p lies below X, so only the a-1 uniforms under X can still succeed, with probability
            // p/X; e.g. n=20 gives a=11, b=10, and X=0.6 with p=0.3 leaves n=10, p=0.5.
            if (X >= p) {
                n = a - 1;
                p = p / X;
            } else {
                // p lies above X, so the a uniforms up to X all count as successes and the b-1
                // above X are tested against p rescaled to (X, 1).
                k += a;
                n = b - 1;
                p = (p - X) / (1 - X);
            }
        }

        // Direct trials for the last n, at most 10; n=0 adds nothing.
        for (int i = 0; i < n; i++) {
            double u = uniform(r);
            if (u < p) {
                k++;
            }
        }

        return k;
    }

    /**
     * Excludes u=0.5, where tan(pi*u) blows up; lambda scales and theta shifts the standard value.
     */
    public static double cauchy(double lambda, double theta, Random r) {
        double u ;

        do
        {
            u = uniform(r) ;
        }
        while (u == 0.5);

        return lambda * Math.tan(Math.PI * u) + theta;
    }

    /**
     * Chi-square with nu degrees of freedom, taken as twice a gamma of shape nu/2, offset by min.
     */
    public static double chi2(double nu, double min, Random r) {
        return 2.0 * gamma(nu / 2.0, 1.0, 0.0, r) + min;
    }

    /**
     * Gamma with integer shape m and scale beta, offset by min.
     */
    public static double erlang(double beta, int m, double min, Random r) {
        return gamma(m, beta, 0.0, r) + min;
    }

    /**
     * Inverse-CDF method, -ln(u)/lambda with u in (0, 1); e.g. lambda=2 and u=e^-1 give 0.5 plus
     * min.
     */
    public static double exponential(double lambda, double min, Random r) {
        return -(1 / lambda) * Math.log(uniform_pos(r)) + min;
    }

    /**
     * Shape alpha, scale beta, shifted by min.
     */
    public static double gamma(double alpha, double beta, double min, Random r) {
        return gsl_ran_gamma(alpha, beta, r) + min;
    }

    /**
     * Splits shape a into integer and fractional parts and adds a gamma draw for each, since
     * gammas with the same scale add their shapes; e.g. a=2.5 gives
     * b*(gamma_int(2)+gamma_frac(0.5)), and a=0 yields zero.
     */
    private static double gsl_ran_gamma(double a, double b, Random r) {

        int na = (int) Math.floor(a);

        if (a == na)
            return b * gamma_int(na, r);
        else if (na == 0)
            return b * gamma_frac(a, r);
        else
            return b * (gamma_int(na, r) + gamma_frac(a - na, r));
    }

    // Integer shape: product of uniforms for small a, rejection method otherwise.
    private static double gamma_int(int a, Random r) {
        // Below 12 the sum of a exponentials is taken as -log of the product of a uniforms,
        // costing a draws; a=0 leaves prod=1 and returns zero.
        if (a < 12) {
            double prod = 1.0;

            for (int i = 0; i < a; i++) {
                prod *= uniform_pos(r);
            }

            return -Math.log(prod);
        } else {
            return gamma_large(a, r);
        }
    }

    /**
     * Rejection sampler: it proposes x = sqrt(2a-1)*tan(pi*u) + a - 1, a Cauchy-shaped proposal
     * centred at a-1, redraws while x <= 0, and accepts when v does not exceed the bound in the
     * outer loop condition; it divides by a-1, so a must exceed 1.
     */
    private static double gamma_large(double a, Random r) {
        double sqa = Math.sqrt(2 * a - 1);
        double y, x, v;

        do {
            do {
                y = Math.tan(Math.PI * uniform(r));
                x = sqa * y + a - 1;
            } while (x <= 0);

            v = uniform(r);
        } while (v > (1 + y * y) * Math.exp((a - 1) * Math.log(x / (a - 1)) - sqa * y));

        return x;
    }

    // Fractional shape (0 < a < 1), rejection method.
    public static double gamma_frac(double a, Random r) {
        // p is the chance of proposing from the v^(1/a) branch on (0, 1]; otherwise x = 1 - ln v
        // is at least 1. Each branch sets q as the acceptance probability, and the loop repeats
        // until a fresh uniform falls below q; e.g. a=0.5 gives p of about 0.845.
        double p = Math.E / (a + Math.E);

        double x, q;

        do {
            double u = uniform(r);
            double v = uniform_pos(r);

            if (u < p) {
                x = Math.exp((1 / a) * Math.log(v));
                q = Math.exp(-x);
            } else {
                x = 1 - Math.log(v);
                q = Math.exp((a - 1) * Math.log(x));
            }
        } while (uniform(r) >= q);

        return x;
    }

    /**
     * Counts trials up to and including the first success by inverting the CDF, floor(ln u /
     * ln(1-p)) + 1, so the result is at least 1; e.g. p=0.5, u=0.3 gives (int)2.737 = 2, and p=1
     * is handled first because ln(0) is infinite.
     */
    public static int geometric(double p, Random r) {
        if (p == 1.0) {
            return 1;
        }

        double u = uniform_pos(r);
        return (int) ((Math.log(u) / Math.log(1 - p)) + 1);
    }

    /**
     * Counts how many of t items drawn without replacement from n = ps are among the n1 = dn
     * marked ones; each step picks a marked item with probability a/b, the marked and total counts
     * still left, and a sample larger than n is clipped to n.
     */
    public static int hypergeometric(int ss, int dn, int ps, Random r) {
        int n1 = dn;
        int n2 = ps - dn;
        int t = ss;
        int n = n1 + n2;

        int a = n1;
        int b = n1 + n2;
        int k = 0;

        int i = 0;

        if (t > n) {
            t = n;
        }

        // Small samples draw the t items directly; otherwise the loop walks the n-t items left out
        // of the sample and returns n1 minus the marked ones among them.
        if (t < n / 2) {
            for (i = 0; i < t; i++) {
                double u = uniform(r);      /* Select t */

                if ((b * u) < a) {
                    k++;             /* Select red */

                    // Once all n1 marked items are taken no more can be found, so the loop stops
                    // early; the branch below does the same.
                    if (k == n1) {
                        break;
                    }

                    a--;
                }

                b--;
            }

            return k;
        } else {
            for (i = 0; i < (n - t); i++) {     /* Deselect the rest */
                double u = uniform(r);

                if ((b * u) < a) {
                    k++;

                    if (k == n1) {
                        break;
                    }

                    a--;
                }

                b--;
            }

            return n1 - k;
        }
    }

    /**
     * Inverse-CDF draw (ln b - ln(-ln x))/a; x in (0, 1) keeps -ln x positive, so its log is
     * defined.
     */
    public static double gumbel1(double a, double b, Random r) {
        double x = uniform_pos(r);
        return (Math.log(b) - Math.log(-Math.log(x))) / a;
    }

    /**
     * (-b/ln x)^(1/a); ln x is negative, so the base is positive whenever b > 0.
     */
    public static double gumbel2(double a, double b, Random r) {
        double x = uniform_pos(r);
        return Math.pow(-b / Math.log(x), 1 / a);
    }

    /**
     * u is uniform on (-1, 1) without zero; -ln|u| is exponential and the sign of u picks the
     * side, giving a value symmetric about theta with scale phi.
     */
    public static double laplace(double phi, double theta, Random r) {
        double u ;

        do
        {
            u = 2.0 * uniform(r) - 1.0 ;
        }
        while (u == 0);

        double d;
        if (u < 0) {
            d = phi * Math.log(-u);
        } else {
            d = -phi * Math.log(u);
        }
        return d + theta;
    }

    /**
     * Returns 1 at once when v >= theta; otherwise q = 1-(1-theta)^u chooses between 1, 2 and the
     * truncated larger value 1 + ln v / ln q.
     */
    public static int logarithmic(double theta, Random r) {
        double c = Math.log(1 - theta);

        double v = uniform_pos(r);     /* this must be > 0 for correctness */

        if (v >= theta) {
            return 1;
        } else {
            double u = uniform_pos(r);

            double q = 1 - Math.exp(c * u);

            if (v <= q * q) {
                double x = 1 + Math.log(v) / Math.log(q);

                return (int) x;
            } else if (v <= q) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * The logit ln(x/(1-x)) needs x strictly inside (0, 1); it is scaled by beta and shifted by
     * alpha.
     */
    public static double logistic(double beta, double alpha, Random r) {
        double x ;

        do {
            x = uniform_pos(r);
        } while (x == 1);

        double z = Math.log(x / (1 - x));

        return beta * z + alpha;
    }

    public static double lognormal(double mu, double sigma, double min, Random r) {
        /* Use the polar method. */
        double s;
        double u, v;

        // Picks a point uniformly inside the unit disc, rejecting s > 1 and the centre s = 0,
        // where ln(s)/s is undefined.
        do {
            u = -1.0 + 2.0 * uniform(r) ;
            v = -1.0 + 2.0 * uniform(r) ;
            s = u * u + v * v;
        } while (s > 1.0 || s == 0);

        // Only the u-based normal of the pair is used; exp(sigma*normal + mu) gives the lognormal
        // value, which is then offset by min.
        double normal = u * Math.sqrt(-2.0 * Math.log(s) / s);

        double z = Math.exp(sigma * normal + mu);

        return z + min;
    }

    /**
     * Gamma-Poisson mixture: a gamma draw of shape n sets the Poisson mean X(1-p)/p, so n need not
     * be an integer.
     */
    public static int negativeBinomial(double p, double n, Random r) {
        double X = gamma(n, 1.0, 0.0, r);

        int k = poisson(X * (1.0 - p) / p, r);

        return k;
    }

    /**
     * Takes sigma before mean, scaling and shifting a standard normal from r.nextGaussian().
     */
    public static double normal(double sigma, double mean, Random r) {
        return r.nextGaussian() * sigma + mean;
    }

    /**
     * Redraws until the value is not negative, so 0 itself is accepted; after 10000 negative draws
     * it returns 0 rather than looping on.
     */
    public static double normal_pos(double sigma,double mean, Random r) {
        int i = 0 ;
        while (true)
        {
            if (++i > RANDOM_BOUNDED_DISTRIBUTIONS_MAX_ITERATIONS)
                return 0 ;
            double result = normal(sigma,mean,r) ;
            if (!(result < 0))
                return result ;
        }
    }

    /**
     * Inverse-CDF draw min * u^(-1/alpha); here min is multiplied, not added, and since u < 1
     * results exceed min; e.g. alpha=2, u=0.25 gives 2*min.
     */
    public static double pareto(double alpha, double min, Random r) {
        double x = uniform_pos(r);

        double z = Math.pow(x, -1 / alpha);

        return min * z;
    }

    /**
     * While lambda > 10 it draws X, the time of the m-th event; if X reaches lambda the count is
     * binomial over the first m-1 events, otherwise m events are banked and lambda shrinks by X.
     * The small lambda that remains uses the product-of-uniforms loop below.
     */
    public static int poisson(double lambda, Random r) {
        double emu;
        double prod = 1.0;
        int k = 0;
        double X = 0;
        int m = 0;

        while (lambda > 10) {
            // e.g. lambda=20 gives m=17.
            m = (int) (lambda * 0.875);
            X = gamma_int(m, r);
            if (X >= lambda) {
                return k + binomial(lambda / X, m - 1, r);
            } else {
                k += m;
                lambda -= X;
            }
        }

        // Multiplies uniforms until the product falls to e^-lambda and returns the number of
        // factors minus one; e.g. lambda=1 gives emu of about 0.368, draws 0.5 then 0.6 give
        // products 0.5 and 0.3, so k=2 and the result is 1, and lambda=0 always returns 0.
        emu = Math.exp(-lambda);

        do {
            prod *= uniform(r);
            k++;
        } while (prod > emu);

        return (k - 1);
    }

    /**
     * Inverse-CDF draw sigma*sqrt(-2 ln u), offset by min.
     */
    public static double rayleigh(double sigma,double min, Random r) {
        double u = uniform_pos(r);
        return sigma * Math.sqrt(-2.0 * Math.log(u)) + min ;
    }

    /**
     * Треугольное распределение.
     * Берем два значения: среднее (оно же - мода) и вариабельность.
     * Возвращаем сгенерированное в пределах среднее +/- вариабельность * среднее
     */
    public static double triangularAV(double average,double variability,Random r) {
        // For a non-positive average, average*(1+variability) is the lower end, so the bounds swap
        // to keep min below max; e.g. average=-10, variability=0.2 gives [-12, -8], and average=0
        // returns 0.
        if (average>0)
            return triangular(average*(1-variability),average*(1+variability),average,r);
        else
            return triangular(average*(1+variability),average*(1-variability),average,r);
    }

    public static double triangular(double min, double max, double mode, Random r) {
        if (mode > max)
        {
            // mode lies above max: swap the roles of mode and max
            return triangular(min, mode, max, r);
        }

        // c is the mode's relative position in the range; e.g. min=0, max=10, mode=2 gives c=0.2.
        // A range with min >= max returns min.
        if (min < max) {
            double c = (mode - min) / (max - min);
            return triangular(c, r) * (max - min) + min;
        } else {
            return min;
        }
    }

    /**
     * Inverse CDF of the triangle on [0, 1] peaking at mode: y below the mode maps to
     * sqrt(mode*y), y above it to 1-sqrt((1-y)(1-mode)); e.g. mode=0.2 and y=0.2 give 0.2 from
     * either formula.
     */
    private static double triangular(double mode, Random r) {
        double y = uniform(r);
        if (y < mode) {
            return Math.sqrt(mode * y);
        } else {
            return 1 - Math.sqrt((y - 1) * (mode - 1));
        }
    }

    /**
     * Inverse-CDF draw beta*(-ln u)^(1/alpha) + min, with alpha as shape and beta as scale.
     */
    public static double weibull(double alpha, double beta, double min, Random r) {
        double x = uniform_pos(r);
        double z = Math.pow(-Math.log(x), 1 / alpha);
        return beta * z + min;
    }

    /**
     * Rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundToInt(double v){
        return (int)Math.floor(v+.5);
    }

}
